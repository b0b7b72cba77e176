/*
 * Reads region rows, and stores or clears brand rows, through the ORM database opened with the
 * application's shared daoConfig. Region rows are linked through their pid column: rows with pid 0
 * form the top level, and children are selected by matching pid to a parent's id. The read methods
 * return null instead of throwing when the database reports a DbException, so callers must check
 * for null.
 */
package com.belvoro.cssj.common.helper;

import android.content.Context;

import com.raltedor.orm.DbException;
import com.raltedor.orm.ORMManager;
import com.belvoro.cssj.common.base.BaseApplication;
import com.belvoro.cssj.common.model.BrandsEntity;
import com.belvoro.cssj.common.model.DBEntity;

import java.util.List;

public class CityStorage {
    public static List<DBEntity> getProvice(Context context) {
        List<DBEntity> dbEntities = null;
        try {
            dbEntities = ORMManager.getDb(context, BaseApplication.appInstance().daoConfig)
                    .selector(DBEntity.class).where("pid", "=", 0)
                    .findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return dbEntities;
    }

    public static List<DBEntity> getCityByParentId(Context context, String pid) {
        List<DBEntity> dbEntities = null;
        try {
            dbEntities = ORMManager.getDb(context, BaseApplication.appInstance().daoConfig)
                    .selector(DBEntity.class).where("pid", "=", pid)
                    .findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return dbEntities;
    }

    public static List<DBEntity> getDistrictById(Context context, String id) {
        List<DBEntity> dbEntities = null;
        try {
            // Filters on pid, not id, so the result is the children of the given row; this is the
            // same query as getCityByParentId.
            dbEntities = ORMManager.getDb(context, BaseApplication.appInstance().daoConfig)
                    .selector(DBEntity.class).where("pid", "=", id)
                    .findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return dbEntities;
    }


    /**
     * Returns false only when save throws DbException; the failure is printed, not rethrown.
     */
    public static boolean saveBrands(Context context, List<BrandsEntity> brands) {
        boolean res = true;
        try {
            ORMManager.getDb(context, BaseApplication.appInstance().daoConfig).save(brands);
        } catch (DbException e) {
            e.printStackTrace();
            res = false;
        }
        return res;
    }

    public static void saveBrandsTask(final Context context, final List<BrandsEntity> brands) {
        // Hands the save to ORMManager.task() and returns at once, so the caller gets no result
        // and a failure only prints a stack trace.
        ORMManager.task().run(new Runnable() {
            @Override
            public void run() {
                try {
                    ORMManager.getDb(context, BaseApplication.appInstance().daoConfig).save(brands);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                ORMManager.task().post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });

    }


    public static void deleteDatas(Context context, Class<?> clz) {
        try {
            // Passes the class itself to delete, so rows are chosen by entity type rather than by
            // an instance.
            ORMManager.getDb(context, BaseApplication.appInstance().daoConfig).delete(clz);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static List<BrandsEntity> getALLbrands(Context context) {
        try {
            List<BrandsEntity> brands = ORMManager.getDb(context, BaseApplication.appInstance().daoConfig)
                    .selector(BrandsEntity.class).findAll();

            return brands;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }


}
