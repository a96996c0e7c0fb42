// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): holds one
// content view; pulling it down past the header refreshes, pulling it up past the footer or
// scrolling its RecyclerView to the end loads more, until finishLoadMoreWithNoMoreData.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.internal.Classics;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    /** Runs on every layout created after it is set. */
    public interface RefreshInitializer {
        void initialize(@NonNull Context context, @NonNull RefreshLayout layout);
    }

    public interface HeaderCreator {
        @NonNull ClassicsHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout);
    }

    public interface FooterCreator {
        @NonNull ClassicsFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout);
    }

    private static RefreshInitializer sInitializer;
    private static HeaderCreator sHeaderCreator;
    private static FooterCreator sFooterCreator;

    public static void setDefaultRefreshInitializer(RefreshInitializer initializer) {
        sInitializer = initializer;
    }

    public static void setDefaultRefreshHeaderCreator(HeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(FooterCreator creator) {
        sFooterCreator = creator;
    }

    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Classics mHeader, mFooter;
    private final int mSlop;
    private int mState = IDLE;
    /**
     * Load-more starts enabled here, and loading while the content does not fill the layout starts
     * disabled; in the library it is the other way round: load-more stays off until a load-more
     * listener is set (unless it was set by hand), and loading on content that is not full starts
     * on.
     */
    private boolean mEnableRefresh = true, mEnableLoadMore = true, mAutoLoadMore = true, mOverScrollDrag,
            mLoadWhenNotFull, mNoMoreData;
    private int[] mColors;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private float mDownY, mOffset;
    private int mDragDir;
    private ValueAnimator mAnimator;
    private RecyclerView mList;
    private final Runnable mClose = () -> animateTo(0);

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (sInitializer != null) sInitializer.initialize(context, this);
        mHeader = sHeaderCreator != null ? sHeaderCreator.createRefreshHeader(context, this) : new ClassicsHeader(context);
        mFooter = sFooterCreator != null ? sFooterCreator.createRefreshFooter(context, this) : new ClassicsFooter(context);
        // Added first, so the content added after them is drawn over them.
        addView(mHeader);
        addView(mFooter);
        if (mColors != null) setPrimaryColors(mColors);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v != mHeader && v != mFooter) return v;
        }
        return null;
    }

    /** The view whose scrolling decides whether a pull is allowed: the list if there is one. */
    private View target() {
        if (mList == null) {
            mList = findList(content());
            if (mList != null) mList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                    if (dy > 0 && mAutoLoadMore && !rv.canScrollVertically(1)) startLoadMore();
                }
            });
        }
        View c = content();
        return mList != null ? mList : c != null ? c : this;
    }

    private static RecyclerView findList(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                RecyclerView r = findList(g.getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        View c = content();
        if (c != null) measureChild(c, widthSpec, heightSpec);
        int w = resolveSize(c == null ? 0 : c.getMeasuredWidth(), widthSpec);
        setMeasuredDimension(w, resolveSize(c == null ? 0 : c.getMeasuredHeight(), heightSpec));
        for (View v : new View[]{mHeader, mFooter}) {
            v.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l, h = b - t;
        View c = content();
        if (c != null) c.layout(0, 0, c.getMeasuredWidth(), c.getMeasuredHeight());
        // Header and footer stay pinned at the layout's edges and are only uncovered as the
        // content moves, whatever spinner style is set; the library's classic header and footer by
        // default slide in together with the content.
        mHeader.layout(0, 0, w, mHeader.getMeasuredHeight());
        mFooter.layout(0, h - mFooter.getMeasuredHeight(), w, h);
        target();
    }

    /** Header and footer show only in the strip the moved content uncovers. */
    @Override
    protected boolean drawChild(Canvas canvas, View child, long time) {
        if (child != mHeader && child != mFooter) return super.drawChild(canvas, child, time);
        if (child == mHeader ? mOffset <= 0 : mOffset >= 0) return false;
        canvas.save();
        if (child == mHeader) canvas.clipRect(0, 0, getWidth(), mOffset);
        else canvas.clipRect(0, getHeight() + mOffset, getWidth(), getHeight());
        boolean more = super.drawChild(canvas, child, time);
        canvas.restore();
        return more;
    }

    private void setOffset(float offset) {
        mOffset = offset;
        View c = content();
        if (c != null) c.setTranslationY(offset);
        invalidate();
    }

    private void animateTo(float offset) {
        if (mAnimator != null) mAnimator.cancel();
        mAnimator = ValueAnimator.ofFloat(mOffset, offset).setDuration(250);
        mAnimator.addUpdateListener(a -> setOffset((float) a.getAnimatedValue()));
        mAnimator.start();
    }

    private static int height(View v) {
        return Math.max(v.getMeasuredHeight(), v.getMinimumHeight());
    }

    /**
     * Only plain touch events drive dragging in this stub, while the library also takes drags
     * passed up through nested scrolling.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return track(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        track(e);
        return true;
    }

    private boolean canLoad() {
        return mEnableLoadMore && !mNoMoreData && mLoadMoreListener != null;
    }

    private boolean canPull(int dir) {
        View t = target();
        if (dir > 0) return (mEnableRefresh || mOverScrollDrag) && !t.canScrollVertically(-1);
        return (mOverScrollDrag || canLoad() && (mLoadWhenNotFull || t.canScrollVertically(-1)))
                && !t.canScrollVertically(1);
    }

    private boolean track(MotionEvent e) {
        float y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = y;
                mDragDir = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = y - mDownY;
                if (mDragDir == 0 && mState == IDLE) {
                    if (dy > mSlop && canPull(1)) mDragDir = 1;
                    else if (dy < -mSlop && canPull(-1)) mDragDir = -1;
                    if (mDragDir != 0) {
                        mHandler.removeCallbacks(mClose);
                        if (mAnimator != null) mAnimator.cancel();
                        mDownY = y - mOffset * 2;
                    }
                }
                if (mDragDir == 0) return false;
                float o = (y - mDownY) / 2;
                setOffset(mDragDir > 0 ? Math.max(0, o) : Math.min(0, o));
                Classics c = mDragDir > 0 ? mHeader : mFooter;
                c.onState(Math.abs(mOffset) >= height(c) ? Classics.RELEASE : Classics.PULL);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragDir == 0) return false;
                int dir = mDragDir;
                mDragDir = 0;
                if (dir > 0 && mEnableRefresh && mOffset >= height(mHeader)) startRefresh();
                else if (dir < 0 && canLoad() && -mOffset >= height(mFooter)) startLoadMore();
                else animateTo(0);
                return true;
        }
        return false;
    }

    private void startRefresh() {
        mHandler.removeCallbacks(mClose);
        mState = REFRESHING;
        // A new first page: loading more is possible again.
        mNoMoreData = false;
        mHeader.onState(Classics.WORKING);
        animateTo(height(mHeader));
        mHandler.post(() -> {
            if (mState == REFRESHING && mRefreshListener != null) mRefreshListener.onRefresh(this);
        });
    }

    private void startLoadMore() {
        if (mState != IDLE || !canLoad()) return;
        mHandler.removeCallbacks(mClose);
        mState = LOADING;
        mFooter.onState(Classics.WORKING);
        animateTo(-height(mFooter));
        mHandler.post(() -> {
            if (mState == LOADING) mLoadMoreListener.onLoadMore(this);
        });
    }

    @Override
    public boolean autoRefresh() {
        if (!mEnableRefresh || mState != IDLE) return false;
        startRefresh();
        return true;
    }

    @Override
    public void finishRefresh() {
        if (mState != REFRESHING) return;
        mState = IDLE;
        mHeader.onState(Classics.DONE);
        mHandler.postDelayed(mClose, mHeader.getFinishDuration());
    }

    @Override
    public void finishLoadMore() {
        finishLoad(Classics.DONE);
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        mNoMoreData = true;
        finishLoad(Classics.NO_MORE);
    }

    private void finishLoad(int state) {
        mFooter.onState(state);
        if (mState != LOADING) return;
        mState = IDLE;
        mHandler.postDelayed(mClose, mFooter.getFinishDuration());
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mClose);
        if (mAnimator != null) mAnimator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    public void setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
    }

    @Override
    public void setEnableLoadMore(boolean enable) {
        mEnableLoadMore = enable;
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener l) {
        mRefreshListener = l;
    }

    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener l) {
        mLoadMoreListener = l;
    }

    @Override
    public void setEnableAutoLoadMore(boolean enable) {
        mAutoLoadMore = enable;
    }

    @Override
    public void setEnableOverScrollDrag(boolean enable) {
        mOverScrollDrag = enable;
    }

    /** Ignored: this layout has no fling over-scroll to bounce. */
    @Override
    public void setEnableOverScrollBounce(boolean enable) {
    }

    @Override
    public void setEnableLoadMoreWhenContentNotFull(boolean enable) {
        mLoadWhenNotFull = enable;
    }

    /** Ignored: the content here stays where it is when a refresh ends. */
    @Override
    public void setEnableScrollContentWhenRefreshed(boolean enable) {
    }

    @Override
    public void setPrimaryColorsId(int... ids) {
        int[] colors = new int[ids.length];
        for (int i = 0; i < ids.length; i++) colors[i] = ContextCompat.getColor(getContext(), ids[i]);
        setPrimaryColors(colors);
    }

    @Override
    public void setPrimaryColors(int... colors) {
        mColors = colors;
        if (mHeader != null) mHeader.setPrimaryColors(colors);
        if (mFooter != null) mFooter.setPrimaryColors(colors);
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }
}
