// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv): IndexableLayout, a list grouped
// under index letters with a letter bar on the right. No pinyin table is shipped: an item's letter
// is the upper-cased first letter of its index field (or of the pinyin it names as "#pinyin#"; a
// Han character's pinyin comes from the platform's ICU transliterator), and '#' for anything
// else; groups run A to Z with '#' last.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.icu.text.Transliterator;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IndexableLayout extends FrameLayout {

    /**
     * Orders by index letter only; items under one letter keep the order they were given in.
     */
    public static final int MODE_FAST = 0;

    private static final String INDEX_SIGN = "#";
    private static final Pattern POLYPHONE = Pattern.compile("^#([a-zA-Z]+)#(.+)$");

    private final RecyclerView mRecy;
    private final IndexBar mIndexBar;
    private TextView mCenterOverlay;
    private int mCompareMode = MODE_FAST;

    private IndexableAdapter mAdapter;
    private final RealAdapter mRealAdapter = new RealAdapter();
    // the pinyin found in a "#pinyin#" prefix, kept after the prefix is stripped from the item
    private final Map<IndexableEntity, String> mPinyins = new WeakHashMap<>();
    private static Transliterator sHanLatin;

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRecy = new RecyclerView(context);
        mRecy.setVerticalScrollBarEnabled(false);
        addView(mRecy, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mIndexBar = new IndexBar(context);
        LayoutParams barParams = new LayoutParams(dp(24), ViewGroup.LayoutParams.WRAP_CONTENT);
        barParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        addView(mIndexBar, barParams);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecy.setLayoutManager(layoutManager);
    }

    public <T extends IndexableEntity> void setAdapter(final IndexableAdapter<T> adapter) {
        if (mAdapter != null) {
            mAdapter.setDataObserver(null);
        }
        mAdapter = adapter;
        adapter.setDataObserver(this::buildRows);
        mRecy.setAdapter(mRealAdapter);
        if (adapter.getItems() != null) {
            buildRows();
        }
    }

    /**
     * Shows the touched letter large in the middle of the list while the letter bar is pressed.
     */
    public void setOverlayStyle_Center() {
        if (mCenterOverlay != null) {
            return;
        }
        mCenterOverlay = new TextView(getContext());
        GradientDrawable background = new GradientDrawable();
        background.setColor(0x99000000);
        background.setCornerRadius(dp(8));
        mCenterOverlay.setBackground(background);
        mCenterOverlay.setTextColor(Color.WHITE);
        mCenterOverlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
        mCenterOverlay.setGravity(Gravity.CENTER);
        mCenterOverlay.setVisibility(GONE);
        LayoutParams params = new LayoutParams(dp(70), dp(70));
        params.gravity = Gravity.CENTER;
        addView(mCenterOverlay, params);
    }

    /**
     * The mode is only stored here, because buildRows never reads mCompareMode: in this stub every
     * mode groups and orders items as MODE_FAST does, with items under a letter kept in the order
     * given. In the library, the mode changes how items are sorted, and the other modes also order
     * the items within a letter by their pinyin.
     */
    public void setCompareMode(int mode) {
        this.mCompareMode = mode;
        if (mAdapter != null && mAdapter.getItems() != null) {
            buildRows();
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Groups the adapter's items under their letters and shows them.
     */
    @SuppressWarnings("unchecked")
    private void buildRows() {
        List<IndexableEntity> datas = mAdapter.getItems();
        TreeMap<String, List<Row>> groups = new TreeMap<>((a, b) -> {
            if (a.equals(b)) return 0;
            if (INDEX_SIGN.equals(a)) return 1;
            if (INDEX_SIGN.equals(b)) return -1;
            return a.compareTo(b);
        });
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                IndexableEntity entity = datas.get(i);
                if (entity == null) {
                    continue;
                }
                String letter = indexLetter(entity);
                List<Row> group = groups.get(letter);
                if (group == null) {
                    group = new ArrayList<>();
                    groups.put(letter, group);
                }
                group.add(Row.content(letter, entity, i));
            }
        }

        List<Row> rows = new ArrayList<>();
        List<String> letters = new ArrayList<>();
        List<IndexableEntity> ordered = new ArrayList<>();
        for (Map.Entry<String, List<Row>> entry : groups.entrySet()) {
            letters.add(entry.getKey());
            rows.add(Row.title(entry.getKey()));
            for (Row row : entry.getValue()) {
                rows.add(row);
                ordered.add(row.entity);
            }
        }
        mRealAdapter.setRows(rows);
        mIndexBar.setLetters(letters);

        IndexableAdapter.IndexCallback callback = mAdapter.getIndexCallback();
        if (callback != null) {
            callback.onFinished(ordered);
        }
    }

    private String indexLetter(IndexableEntity entity) {
        String field = entity.getFieldIndexBy();
        String pinyin;
        Matcher matcher = field == null ? null : POLYPHONE.matcher(field);
        if (matcher != null && matcher.matches()) {
            pinyin = matcher.group(1);
            entity.setFieldIndexBy(matcher.group(2));
            entity.setFieldPinyinIndexBy(pinyin);
            mPinyins.put(entity, pinyin);
        } else if (mPinyins.containsKey(entity)) {
            pinyin = mPinyins.get(entity);
        } else {
            pinyin = field;
        }
        if (pinyin == null || pinyin.trim().isEmpty()) {
            return INDEX_SIGN;
        }
        char first = Character.toUpperCase(pinyin.trim().charAt(0));
        if (Character.UnicodeScript.of(first) == Character.UnicodeScript.HAN) {
            if (sHanLatin == null) {
                sHanLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
            }
            String latin = sHanLatin.transliterate(String.valueOf(first)).trim();
            first = latin.isEmpty() ? first : Character.toUpperCase(latin.charAt(0));
        }
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : INDEX_SIGN;
    }

    private void scrollToLetter(String letter) {
        int position = mRealAdapter.titlePosition(letter);
        if (position < 0) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = mRecy.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        } else {
            mRecy.scrollToPosition(position);
        }
    }

    private void showOverlay(String letter) {
        if (mCenterOverlay == null) {
            return;
        }
        if (letter == null) {
            mCenterOverlay.setVisibility(GONE);
        } else {
            mCenterOverlay.setText(letter);
            mCenterOverlay.setVisibility(VISIBLE);
        }
    }

    private static class Row {
        static final int TYPE_TITLE = Integer.MAX_VALUE;
        static final int TYPE_CONTENT = Integer.MAX_VALUE - 1;

        int type;
        String letter;
        IndexableEntity entity;
        int originalPosition = -1;

        static Row title(String letter) {
            Row row = new Row();
            row.type = TYPE_TITLE;
            row.letter = letter;
            return row;
        }

        static Row content(String letter, IndexableEntity entity, int originalPosition) {
            Row row = new Row();
            row.type = TYPE_CONTENT;
            row.letter = letter;
            row.entity = entity;
            row.originalPosition = originalPosition;
            return row;
        }
    }

    /**
     * Title and item rows of the indexed list, made and bound by the IndexableAdapter.
     */
    @SuppressWarnings("unchecked")
    private class RealAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<Row> rows = new ArrayList<>();

        void setRows(List<Row> rows) {
            this.rows = rows;
            notifyDataSetChanged();
        }

        int titlePosition(String letter) {
            for (int i = 0; i < rows.size(); i++) {
                if (rows.get(i).type == Row.TYPE_TITLE && rows.get(i).letter.equals(letter)) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public int getItemViewType(int position) {
            return rows.get(position).type;
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final RecyclerView.ViewHolder holder;
            if (viewType == Row.TYPE_TITLE) {
                holder = mAdapter.onCreateTitleViewHolder(parent);
                holder.itemView.setOnClickListener(v -> {
                    int position = holder.getAdapterPosition();
                    IndexableAdapter.OnItemTitleClickListener listener = mAdapter.getOnItemTitleClickListener();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onItemClick(v, position, rows.get(position).letter);
                    }
                });
            } else {
                holder = mAdapter.onCreateContentViewHolder(parent);
                holder.itemView.setOnClickListener(v -> {
                    int position = holder.getAdapterPosition();
                    IndexableAdapter.OnItemContentClickListener listener = mAdapter.getOnItemContentClickListener();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        Row row = rows.get(position);
                        listener.onItemClick(v, row.originalPosition, position, row.entity);
                    }
                });
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Row row = rows.get(position);
            if (row.type == Row.TYPE_TITLE) {
                mAdapter.onBindTitleViewHolder(holder, row.letter);
            } else {
                mAdapter.onBindContentViewHolder(holder, row.entity);
            }
        }
    }

    /**
     * The letter bar: touching a letter scrolls its group to the top.
     */
    private class IndexBar extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private List<String> letters = new ArrayList<>();
        private final int letterHeight;

        IndexBar(Context context) {
            super(context);
            letterHeight = dp(16);
            paint.setColor(Color.GRAY);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        }

        void setLetters(List<String> letters) {
            this.letters = letters;
            requestLayout();
            invalidate();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int height = resolveSize(letters.size() * letterHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float x = getWidth() / 2f;
            for (int i = 0; i < letters.size(); i++) {
                float y = getPaddingTop() + letterHeight * i + letterHeight / 2f - (paint.descent() + paint.ascent()) / 2;
                canvas.drawText(letters.get(i), x, y, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (letters.isEmpty()) {
                return false;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    int index = (int) ((event.getY() - getPaddingTop()) / letterHeight);
                    index = Math.max(0, Math.min(letters.size() - 1, index));
                    String letter = letters.get(index);
                    scrollToLetter(letter);
                    showOverlay(letter);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    showOverlay(null);
                    return true;
                default:
                    return super.onTouchEvent(event);
            }
        }
    }
}
