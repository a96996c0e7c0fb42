// Stand-in for LoadingLayout (ezy.ui.layout.LoadingLayout): put in a view's place by wrap(view), it
// shows either that view or a loading, empty or error page; the error page's retry calls the retry
// listener. The empty and error pages hold ImageViews with the app's ids empty_image and error_image.
package ezy.ui.layout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixdebex.android.inscription.R;

public class LoadingLayout extends FrameLayout {
    public interface OnInflateListener {
        void onInflate(View inflated);
    }

    private View mContent, mLoading, mEmpty, mError;
    private OnInflateListener mOnEmptyInflate, mOnErrorInflate;
    private View.OnClickListener mRetry;

    public LoadingLayout(Context context) {
        super(context);
    }

    /** Takes the view's place (index and layout params) in its parent and holds it as the content. */
    public static LoadingLayout wrap(View view) {
        LoadingLayout layout = new LoadingLayout(view.getContext());
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(view);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            parent.removeViewAt(index);
            parent.addView(layout, index, lp);
        }
        layout.mContent = view;
        layout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return layout;
    }

    public void setRetryListener(View.OnClickListener l) {
        mRetry = l;
    }

    /** Called with the empty page once it is made (at once if it already exists). */
    public void setOnEmptyInflateListener(OnInflateListener l) {
        mOnEmptyInflate = l;
        if (mEmpty != null) l.onInflate(mEmpty);
    }

    /** Called with the error page once it is made (at once if it already exists). */
    public void setOnErrorInflateListener(OnInflateListener l) {
        mOnErrorInflate = l;
        if (mError != null) l.onInflate(mError);
    }

    public void showContent() {
        show(mContent);
    }

    public void showLoading() {
        if (mLoading == null) {
            ProgressBar bar = new ProgressBar(getContext());
            FrameLayout box = new FrameLayout(getContext());
            box.addView(bar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            box.setClickable(true);
            mLoading = add(box);
        }
        show(mLoading);
    }

    public void showEmpty() {
        if (mEmpty == null) {
            mEmpty = add(page(R.id.empty_image, android.R.drawable.ic_menu_info_details, "暂无数据"));
            if (mOnEmptyInflate != null) mOnEmptyInflate.onInflate(mEmpty);
        }
        show(mEmpty);
    }

    public void showError() {
        if (mError == null) {
            LinearLayout page = page(R.id.error_image, android.R.drawable.ic_dialog_alert, "加载失败");
            Button retry = new Button(getContext());
            retry.setText("重试");
            page.addView(retry, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            // Tapping the button or anywhere on the page retries.
            View.OnClickListener click = v -> {
                if (mRetry != null) mRetry.onClick(v);
            };
            retry.setOnClickListener(click);
            page.setOnClickListener(click);
            mError = add(page);
            if (mOnErrorInflate != null) mOnErrorInflate.onInflate(mError);
        }
        show(mError);
    }

    private LinearLayout page(int imageId, int drawable, String text) {
        LinearLayout page = new LinearLayout(getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        ImageView image = new ImageView(getContext());
        image.setId(imageId);
        image.setImageResource(drawable);
        page.addView(image, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        TextView label = new TextView(getContext());
        label.setText(text);
        label.setGravity(Gravity.CENTER);
        page.addView(label, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return page;
    }

    private View add(View page) {
        page.setVisibility(GONE);
        addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return page;
    }

    private void show(View shown) {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            v.setVisibility(v == shown ? VISIBLE : GONE);
        }
    }
}
