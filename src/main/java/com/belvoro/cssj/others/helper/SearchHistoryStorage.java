/*
 * Keeps two kinds of per-user search history in the local ORM database, SearchHistoryEntity and
 * SearchFindHistoryEntity rows, and matches every query on an account column against the
 * client_phone preference. Loaders return whatever the selector finds, or null when a DbException
 * is caught. Inserts first look for a row with the same account and searchContent: if one exists
 * it is rewritten through updateSearchEntity, otherwise the new entity is saved. Delete, insert
 * and update return a boolean, treat a null argument as success, and turn a DbException into
 * false.
 */
package com.belvoro.cssj.others.helper;

import android.content.Context;

import com.raltedor.orm.DbException;
import com.raltedor.orm.DbHelper;
import com.raltedor.orm.ORMManager;
import com.raltedor.utils.sd.PreferencesUtils;
import com.belvoro.cssj.common.base.BaseApplication;
import com.belvoro.cssj.others.model.SearchFindHistoryEntity;
import com.belvoro.cssj.others.model.SearchHistoryEntity;

import java.util.List;

public class SearchHistoryStorage {

    /**
     * Pages through the current user's history: limit caps the row count and start is the offset.
     * For example, limit 10 with start 20 returns the 21st to 30th matching rows, or fewer near
     * the end.
     */
    public static List<SearchHistoryEntity> loadMoreSearch(Context context, int limit, int start) {
        List<SearchHistoryEntity> searchHistoryList = null;
        DbHelper db = ORMManager.getDb(context, BaseApplication.appInstance().daoConfig);
        try {
            // Only rows whose account equals the stored client_phone value are read, the same
            // filter every query in this class uses.
            String userId = PreferencesUtils.getString(context, "client_phone");
            searchHistoryList = db.selector(SearchHistoryEntity.class).where("account", "=", userId)
                    .limit(limit).offset(start).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return searchHistoryList;
    }

    /**
     * Same query as the paged overload but with no limit or offset, so it returns every history
     * row for the current user.
     */
    public static List<SearchHistoryEntity> loadMoreSearch(Context context) {
        List<SearchHistoryEntity> searchHistoryList = null;
        DbHelper db = ORMManager.getDb(context, BaseApplication.appInstance().daoConfig);
        try {
            String userId = PreferencesUtils.getString(context, "client_phone");
            searchHistoryList = db.selector(SearchHistoryEntity.class)
                    .where("account", "=", userId).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return searchHistoryList;
    }

    public static List<SearchFindHistoryEntity> loadMoreFindSearch(Context context) {
        List<SearchFindHistoryEntity> searchHistoryList = null;
        DbHelper db = ORMManager.getDb(context, BaseApplication.appInstance().daoConfig);
        try {
            String userId = PreferencesUtils.getString(context, "client_phone");
            searchHistoryList = db.selector(SearchFindHistoryEntity.class)
                    .where("account", "=", userId).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return searchHistoryList;
    }

    /**
     * Finds at most one row for this user with exactly this searchContent; insertSearchEntity uses
     * it to detect a repeated search term.
     */
    private static SearchHistoryEntity loadSearchByContent(Context context, String searchContent) {
        SearchHistoryEntity searchHistory = null;
        DbHelper helper = ORMManager.getDb(context, BaseApplication.appInstance().daoConfig);
        try {
            String userId = PreferencesUtils.getString(context, "client_phone");
            searchHistory = helper.selector(SearchHistoryEntity.class).where("account", "=", userId)
                    .and("searchContent", "=", searchContent).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return searchHistory;
    }

    private static SearchFindHistoryEntity loadFindSearchByContent(Context context, String searchContent) {
        SearchFindHistoryEntity searchHistory = null;
        DbHelper helper = ORMManager.getDb(context, BaseApplication.appInstance().daoConfig);
        try {
            String userId = PreferencesUtils.getString(context, "client_phone");
            searchHistory = helper.selector(SearchFindHistoryEntity.class).where("account", "=", userId)
                    .and("searchContent", "=", searchContent).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return searchHistory;
    }

    /**
     * A null entity returns true without touching the database; otherwise the result becomes false
     * only if the delete throws.
     */
    public static boolean deleteSearchEntity(Context context, SearchHistoryEntity entity) {
        boolean isExist = true;
        DbHelper helper = ORMManager.getDb(context, BaseApplication.appInstance().daoConfig);
        if (entity == null)
            return true;
        try {
            helper.delete(entity);
        } catch (DbException e) {
            e.printStackTrace();
            isExist = false;
        }
        return isExist;
    }

    /**
     * Passes the entity class itself to helper.delete instead of a single row, and any Class may
     * be given, so either history type can be handled here.
     */
    public static boolean deleteSearchAll(Context context, Class<?> entityType) {
        boolean isExist = true;
        DbHelper helper = ORMManager.getDb(context, BaseApplication.appInstance().daoConfig);
        if (entityType == null)
            return true;
        try {
            helper.delete(entityType);
        } catch (DbException e) {
            e.printStackTrace();
            isExist = false;
        }
        return isExist;
    }

    public static boolean insertSearchEntity(Context context, SearchHistoryEntity entity) {

        boolean isExist = true;
        DbHelper helper = ORMManager.getDb(context, BaseApplication.appInstance().daoConfig);
        if (entity == null)
            return true;
        // 有则更新，无则插入
        try {
            // A repeat is judged by account and searchContent alone. When one is found, it is the
            // stored oldEntity that gets saved again; the incoming entity is not written.
            SearchHistoryEntity oldEntity =
                    loadSearchByContent(context, entity.getSearchContent());
            if (oldEntity != null) {
                isExist = updateSearchEntity(context, oldEntity);
            } else {
                // For a new search term, saveBindingId's boolean result becomes the return value.
                isExist = helper.saveBindingId(entity);
            }
        } catch (DbException e) {
            e.printStackTrace();
            isExist = false;
        }
        return isExist;
    }
    public static boolean insertSearchEntity(Context context, SearchFindHistoryEntity entity) {

        boolean isExist = true;
        DbHelper helper = ORMManager.getDb(context, BaseApplication.appInstance().daoConfig);
        if (entity == null)
            return true;
        // 有则更新，无则插入
        try {
            // Mirrors the SearchHistoryEntity overload for find-history rows: a lookup by account
            // and searchContent, then either a rewrite of the stored row or a save of the new one.
            SearchFindHistoryEntity oldEntity = loadFindSearchByContent(context, entity.getSearchContent());
            if (oldEntity != null) {
                isExist = updateSearchEntity(context, oldEntity);
            } else {
                isExist = helper.saveBindingId(entity);
            }
        } catch (DbException e) {
            e.printStackTrace();
            isExist = false;
        }
        return isExist;
    }

    /**
     * saveOrUpdate writes the given row. Only a DbException makes the result false, and a null
     * entity counts as success.
     */
    private static boolean updateSearchEntity(Context context, SearchHistoryEntity entity) {
        DbHelper helper = ORMManager.getDb(context, BaseApplication.appInstance().daoConfig);
        if (entity == null)
            return true;
        try {
            helper.saveOrUpdate(entity);
        } catch (DbException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
    /**
     * Same as the SearchHistoryEntity overload, for find-history rows.
     */
    private static boolean updateSearchEntity(Context context, SearchFindHistoryEntity entity) {
        DbHelper helper = ORMManager.getDb(context, BaseApplication.appInstance().daoConfig);
        if (entity == null)
            return true;
        try {
            helper.saveOrUpdate(entity);
        } catch (DbException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
