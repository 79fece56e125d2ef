/*
 * Horizontal RecyclerView that lays out a JSONArray in pages of spanRow×spanColumn cells and snaps
 * to whole pages. onScrolled adds every dx to scrollX and, while dragging, to slideDistance; when
 * scrolling goes idle after a drag, onScrollStateChanged derives the target page from both and
 * smooth-scrolls the remainder. lastpage, nextPage and toPage move explicitly, and each page
 * change updates the indicator and calls showOrHideBtn, which toggles the side buttons and sets a
 * title from the page's first record. The indicator, leftBtn and rightBtn are dereferenced without
 * null checks, so they must be set before setAdapter.
 */
package com.xy.basics.pagehelputil;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import org.json.JSONArray;

public class PageRecyclerView extends RecyclerView {

    private Context mContext = null;
    /**
     * Set only through setAdapter, which casts whatever adapter it receives to this type.
     */
    private PageAdapter myAdapter = null;


    /**
     * 横向手指滑动条的偏移量
     */
    private float slideDistance = 0;
    /**
     * 横向滚动距离
     */
    private float scrollX = 0;
    // 一页默认显示几行 每行多少列
    private int spanRow = 1, spanColumn = 3;
    // 三分之一距离
    private int shortestDistance;
    // 总页数
    private int totalPage = 0;
    // 当前页数
    private int currentPage = 1;
    // 每页所有子布局内容的外边距
    private int pageMargin = 0;
    // 页标指示器
    private PageIndicatorView mIndicatorView = null;
    /**
     * Built with spanRow as its span count and horizontal orientation, so each column stacks
     * spanRow cells and adapter positions fill a page column by column.
     */
    private AutoGridLayoutManager mAutoGridLayoutManager;
    // 真实位置
    private int realPosition = 0;
    // 滚动状态：没有滚动,正在被拖拽,惯性滑动
    private int scrollState = SCROLL_STATE_IDLE;

    /**
     * Optional; when null, showOrHideBtn skips the title logic but still toggles the buttons.
     */
    private TextView history_title_text;

    /**
     * 第四册的
     */
    Integer[] fourClassPropertyIds = new Integer[]{29, 30, 37, 38, 42, 43, 46};

    /**
     * 第五册的
     */
    Integer[] fiveClassPropertyIds = new Integer[]{31, 32, 33, 44, 45, 47};

    /**
     * 第六册的
     */
    Integer[] sixClassPropertyIds = new Integer[]{34, 35, 36, 48};

    /**
     * 第七册的
     */
    Integer[] sevenClassPropertyIds = new Integer[]{39};

    /**
     * 第八册的
     */
    Integer[] eightClassPropertyIds = new Integer[]{40};

    /**
     * 第九册的
     */
    Integer[] nineClassPropertyIds = new Integer[]{41};

    /**
     * Must be set before any page change, because showOrHideBtn calls setVisibility on both
     * buttons directly.
     */
    private ImageButton leftBtn;
    private ImageButton rightBtn;

    public ImageButton getLeftBtn() {
        return leftBtn;
    }

    public void setLeftBtn(ImageButton leftBtn) {
        this.leftBtn = leftBtn;
    }

    public ImageButton getRightBtn() {
        return rightBtn;
    }

    public void setRightBtn(ImageButton rightBtn) {
        this.rightBtn = rightBtn;
    }

    public TextView getHistory_title_text() {
        return history_title_text;
    }

    public void setHistory_title_text(TextView history_title_text) {
        this.history_title_text = history_title_text;
    }

    // 定义回调
    public static interface CallBack {

        /**
         * The positions handed to onBindViewHolder and to both click callbacks are data indexes
         * after remapping, not adapter positions.
         */
        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public void onItemClickListener(View rootView, int position);

        public void onItemLongClickListener(View rootView, int position);

    }

    public PageRecyclerView(Context context) {
        this(context, null);
    }

    public PageRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        defaultInit(context);
    }

    // 默认初始化
    private void defaultInit(Context context) {
        mContext = context;
        mAutoGridLayoutManager = new AutoGridLayoutManager(context, spanRow, GridLayoutManager.HORIZONTAL, false);
        setLayoutManager(mAutoGridLayoutManager);
        //让RecyclerView没有阴影效果
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * 设置一页的行和列
     *
     * @param row    默认每页显示一行
     * @param column 默认每页显示三列
     */
    public void setPageSize(int row, int column) {
        // Zero or negative arguments keep the previous value instead of failing.
        spanRow = row <= 0 ? spanRow : row;
        spanColumn = column <= 0 ? spanColumn : column;
        // 重新设置布局管理器
        mAutoGridLayoutManager = new AutoGridLayoutManager(mContext, spanRow, GridLayoutManager.HORIZONTAL, false);
        setLayoutManager(mAutoGridLayoutManager);
        // Reset because the page arithmetic measures from offset zero under the newly installed
        // layout manager.
        scrollX = 0;
    }

    /**
     * One-based page number.
     */
    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * 设置一页的内容离边缘的距离
     *
     * @param pageMargin 单位是像素
     */
    public void setPageMargin(int pageMargin) {
        // Read only when cells are created and bound, so set it before the adapter.
        this.pageMargin = pageMargin;
    }

    /**
     * 关联指示器
     */
    public void setIndicator(PageIndicatorView mIndicatorView) {
        // Must be called before setAdapter, since update() uses the indicator without a null
        // check.
        this.mIndicatorView = mIndicatorView;
    }

    /**
     * For example, a width of 900 px gives a 300 px page-change threshold.
     */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        shortestDistance = getMeasuredWidth() / 3;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        // Only a PageAdapter is accepted; any other adapter type fails this cast.
        myAdapter = (PageAdapter) adapter;
        update();
    }

    // 更新一些数据
    private void update() {
        // 向上取整
        int num = (int) Math.ceil((double) myAdapter.dataList.length() / (spanRow * spanColumn));
        // The page count comes from the data length, not the padded itemCount: 14 records at 1×3
        // give ceil(14/3)=5.
        mIndicatorView.initIndicator(num);
        if (num != totalPage) {
            // If the list shrank while the last page was showing, it steps back to the new last
            // page and scrolls one width left, e.g. from page 5 of 5 to page 4 of 4.
            if (num < totalPage) {
                if (currentPage == totalPage) {
                    currentPage = num;
                    // 平滑地滚动到
                    smoothScrollBy(-getWidth(), 0);
                }
            }
            mIndicatorView.setSelectedPage(currentPage - 1);
            // totalPage starts at 0, so the first call only records the page count and selects
            // page 1.
            totalPage = num;
        }
        // A single page, or none, hides the indicator.
        if (totalPage > 1) {
            mIndicatorView.setVisibility(View.VISIBLE);
        } else {
            mIndicatorView.setVisibility(View.GONE);
        }
        mAutoGridLayoutManager.setTotalPages(num);

        showOrHideBtn();

    }

    // 滚动状态改变
    @Override
    public void onScrollStateChanged(int state) {
        switch (state) {
            case SCROLL_STATE_IDLE:
                // Runs only after a drag; the idle that ends the snap scroll below finds
                // slideDistance already reset to 0, so it does not snap again.
                if (slideDistance != 0) {
                    scrollState = SCROLL_STATE_IDLE;

                    if (slideDistance < 0) {
                        // Backward drag with width 900: leaving page 3 (scrollX 1800) at 1500
                        // gives ceil(1500/900)=2, and the 300 px gap is not under 300, so page 2;
                        // stopping at 1600 leaves a 200 px gap, so it returns to page 3.
                        currentPage = (int) Math.ceil(scrollX / getWidth());
                        if (currentPage * getWidth() - scrollX < shortestDistance) {
                            currentPage += 1;
                        }
                    } else {
                        // Forward drag with width 900: from page 1, stopping at 400 gives page 2,
                        // and 400 is not under 300, so it stays; stopping at 200 falls back to
                        // page 1.
                        currentPage = (int) Math.ceil(scrollX / getWidth()) + 1;
                        if (currentPage <= totalPage) {
                            if (scrollX - (currentPage - 2) * getWidth() < shortestDistance) {
                                currentPage -= 1;
                            }
                        } else {
                            // A drag past the last page clamps to it.
                            currentPage = totalPage;
                        }
                    }

                    // 平滑地滚动到
                    smoothScrollBy((int) ((currentPage - 1) * getWidth() - scrollX), 0);

                    mIndicatorView.setSelectedPage(currentPage - 1);

                    slideDistance = 0;

                    showOrHideBtn();

                }
                break;
            case SCROLL_STATE_DRAGGING:
                scrollState = SCROLL_STATE_DRAGGING;
                break;
            case SCROLL_STATE_SETTLING:
                scrollState = SCROLL_STATE_SETTLING;
                break;
        }
        super.onScrollStateChanged(state);
    }

    /**
     * Steps back one page; on page 1 it only scrolls off any partial offset. Forcing the idle
     * state keeps this scroll's dx out of slideDistance, and the reset below stops the next idle
     * callback from snapping again.
     */
    public void lastpage() {
        scrollState = SCROLL_STATE_IDLE;
        if (currentPage > 1) {
            currentPage -= 1;
        }
        // 平滑地滚动到
        smoothScrollBy((int) ((currentPage - 1) * getWidth() - scrollX), 0);
        mIndicatorView.setSelectedPage(currentPage - 1);
        slideDistance = 0;
        showOrHideBtn();
    }

    /**
     * Steps forward one page, clamped to totalPage, and keeps scroll state the same way lastpage
     * does.
     */
    public void nextPage() {

        scrollState = SCROLL_STATE_IDLE;
        if (currentPage < totalPage) {
            currentPage += 1;
        } else {
            currentPage = totalPage;
        }
        // 平滑地滚动到
        smoothScrollBy((int) ((currentPage - 1) * getWidth() - scrollX), 0);
        mIndicatorView.setSelectedPage(currentPage - 1);
        slideDistance = 0;

        showOrHideBtn();

    }


    /**
     * Jumps with no animation, clamped to 1..totalPage; the lower bound is applied second, so an
     * empty list still ends on page 1. For example, toPage(9) with 5 pages lands on page 5 after
     * scrolling by 4×width−scrollX.
     */
    public void toPage(int toPage) {
        scrollState = SCROLL_STATE_IDLE;

        currentPage = toPage;

        if (currentPage > totalPage) {
            currentPage = totalPage;
        }

        if (currentPage < 1) {
            currentPage = 1;
        }

        // 直接滚动到
        scrollBy((int) ((currentPage - 1) * getWidth() - scrollX), 0);
        mIndicatorView.setSelectedPage(currentPage - 1);
        slideDistance = 0;
        showOrHideBtn();


    }

    /**
     * Reads the current page's first record at index (currentPage−1)×6, e.g. index 12 on page 3,
     * and sets the title from its schedule's classPropertyId; then the left button is shown only
     * after page 1 and the right one only before the last page.
     */
    public void showOrHideBtn() {

        if (history_title_text != null) {

            try {

                // Checks that the index is in range, that the entry is not JSON null and that it
                // has a non-null "schedule" before reading the id.
                if (myAdapter != null && myAdapter.dataList != null
                        && myAdapter.dataList.length() >= ((currentPage - 1) * 6 + 1)
                        && !myAdapter.dataList.isNull((currentPage - 1) * 6)
                        && !myAdapter.dataList.getJSONObject((currentPage - 1) * 6).isNull("schedule")) {

                    int classPropertyId = myAdapter.dataList.getJSONObject((currentPage - 1) * 6)
                            .getJSONObject("schedule").getInt("classPropertyId");

                    // Cleared first, so an id found in none of the arrays leaves the title empty.
                    history_title_text.setText("");

                    // The arrays are checked in order and the first match wins, e.g. 44 matches
                    // fiveClassPropertyIds.
                    if (Arrays.asList(fourClassPropertyIds).contains(classPropertyId)) {

                        history_title_text.setText("第四册");

                    } else if (Arrays.asList(fiveClassPropertyIds).contains(classPropertyId)) {

                        history_title_text.setText("第五册");

                    } else if (Arrays.asList(sixClassPropertyIds).contains(classPropertyId)) {

                        history_title_text.setText("第六册");

                    } else if (Arrays.asList(sevenClassPropertyIds).contains(classPropertyId)) {

                        history_title_text.setText("第七册");

                    } else if (Arrays.asList(eightClassPropertyIds).contains(classPropertyId)) {

                        history_title_text.setText("第八册");

                    } else if (Arrays.asList(nineClassPropertyIds).contains(classPropertyId)) {

                        history_title_text.setText("第九册");

                    }

                }

            } catch (Exception e) {
                // A record whose schedule lacks an int classPropertyId ends up here; the buttons
                // are still updated below.
                e.printStackTrace();
            }
        }


        if (currentPage > 1) {
            leftBtn.setVisibility(VISIBLE);
        } else {
            leftBtn.setVisibility(GONE);
        }

        if (currentPage < totalPage) {
            rightBtn.setVisibility(VISIBLE);
        } else {
            rightBtn.setVisibility(GONE);
        }

    }

    @Override
    public void onScrolled(int dx, int dy) {
        // Accumulates programmatic and fling scrolls too, whereas slideDistance grows only during
        // a drag.
        scrollX += dx;
        if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
            slideDistance += dx;
        }
        super.onScrolled(dx, dy);
    }

    // 适配器
    public class PageAdapter extends RecyclerView.Adapter<ViewHolder> {

        /**
         * Held by reference, so remove() changes the caller's JSONArray.
         */
        private JSONArray dataList = null;
        private CallBack mCallBack = null;
        /**
         * Computed once from the first parent width and then reused for every cell.
         */
        private int itemWidth = 0;
        /**
         * Adds one full page of padding cells, e.g. 14 records at 1×3 give 17 positions, so the
         * last page always has cells in every slot; cells with no record render invisible.
         */
        private int itemCount = 0;

        public PageAdapter(JSONArray mDataList, CallBack mCallBack) {
            this.dataList = mDataList;
            this.mCallBack = mCallBack;
            this.itemCount = mDataList.length() + spanRow * spanColumn;
        }


        // 创建View
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (itemWidth <= 0) {
                // For example, (900−2×30)/3 = 280 px per cell.
                itemWidth = (parent.getWidth() - (pageMargin * 2)) / spanColumn;
            }
            ViewHolder holder = mCallBack.onCreateViewHolder(parent, viewType);
            // 计算View的宽高
            holder.itemView.measure(0, 0);
            holder.itemView.getLayoutParams().width = itemWidth;
            holder.itemView.getLayoutParams().height = holder.itemView.getMeasuredHeight();
            return holder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            // With a single column, one cell carries both margins as padding, so its width is
            // itemWidth+2×pageMargin.
            if (spanColumn == 1) {
                holder.itemView.getLayoutParams().width = itemWidth + pageMargin * 2;
                holder.itemView.setPadding(pageMargin, 0, pageMargin, 0);
            } else {
                // res is the slot within the page; because slots fill column by column,
                // res<spanRow is the first column and the last spanRow slots are the last column.
                // At 2×3, slots 0–1 get left padding and 4–5 right padding, so 310+280+310=900
                // fills the page.
                int res = position % (spanRow * spanColumn);
                //第一列
                if (res < spanRow) {
                    holder.itemView.getLayoutParams().width = itemWidth + pageMargin;
                    holder.itemView.setPadding(pageMargin, 0, 0, 0);
                }//最后一列
                else if (res >= spanRow * spanColumn - spanRow) {
                    holder.itemView.getLayoutParams().width = itemWidth + pageMargin;
                    holder.itemView.setPadding(0, 0, pageMargin, 0);
                }
                //中间
                else {
                    holder.itemView.getLayoutParams().width = itemWidth;
                    holder.itemView.setPadding(0, 0, 0, 0);
                }
            }

            // Writes the realPosition field, which the next lines read, so it must run first.
            countRealPosition(position);

            // The tag carries the data index that the click listeners report.
            holder.itemView.setTag(realPosition);

            setListener(holder);

            // Padding cells stay INVISIBLE rather than GONE, so they still occupy their grid slot.
            if (realPosition < dataList.length()) {
                holder.itemView.setVisibility(View.VISIBLE);
                // 绑定数据
                mCallBack.onBindViewHolder(holder, realPosition);
            } else {
                holder.itemView.setVisibility(View.INVISIBLE);
            }

        }

        @Override
        public int getItemCount() {
            return itemCount;
        }

        /**
         * Maps column-ordered slots to row-ordered data within a page of six, e.g. slots 0–5 show
         * records 0,3,1,4,2,5, so the top row reads 0,1,2; the page offset is kept, e.g. position
         * 7 maps to 9. Only residues 0–5 have cases, so any other residue leaves realPosition from
         * the previous call.
         */
        private void countRealPosition(int position) {
            int res = position % (spanRow * spanColumn);

            switch (res) {
                case 0:
                case 5:
                    realPosition = position;
                    break;

                case 1:
                    realPosition = position + 2;
                    break;
                case 2:
                    realPosition = position - 1;
                    break;
                case 3:
                    realPosition = position + 1;
                    break;
                case 4:
                    realPosition = position - 2;
                    break;
            }
        }

        private void setListener(ViewHolder holder) {
            //为rootView设置监听
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallBack.onItemClickListener(v, (int) v.getTag());
                }
            });

            holder.itemView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Consuming the long press stops a click from also firing.
                    mCallBack.onItemLongClickListener(v, (int) v.getTag());
                    //防止触发单击事件
                    return true;
                }
            });
        }

        //删除指定位置的item
        public void remove(int position) {
            // Indexes at or past the data length are ignored. itemCount drops by one, so the
            // padding page stays, and the current page's cells are rebound because the remapping
            // shifts which records they show. update() then recomputes the pages and may step back
            // one page.
            if (position < dataList.length()) {
                // 移除item
                dataList.remove(position);
                itemCount--;
                notifyItemRemoved(position);
                // 刷新当前操作的页面
                notifyItemRangeChanged((currentPage - 1) * spanRow * spanColumn, currentPage * spanRow * spanColumn);
                //更新数据进行布局修改
                update();

            }
        }
    }

}
