package me.hz.framework.base;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Reports when the fragment becomes visible to the user: resumed with a true user-visible hint,
 * which covers ViewPager pages (hint or resume-only behaviour) and fragments added directly.
 * onFirstUserVisible comes once, then onUserVisible / onUserInvisible on each later change.
 */
public abstract class LazyFragment extends RxFragment {
    private boolean mUserVisible;
    private boolean mFirstVisible = true;

    @Override
    public void onResume() {
        super.onResume();
        dispatchUserVisible(getUserVisibleHint());
    }

    @Override
    public void onPause() {
        dispatchUserVisible(false);
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            dispatchUserVisible(isVisibleToUser);
        }
    }

    private void dispatchUserVisible(boolean visible) {
        if (visible == mUserVisible) {
            return;
        }
        mUserVisible = visible;
        if (!visible) {
            onUserInvisible();
        } else if (mFirstVisible) {
            mFirstVisible = false;
            onFirstUserVisible();
        } else {
            onUserVisible();
        }
    }

    protected abstract void onFirstUserVisible();

    protected abstract void onUserVisible();

    protected abstract void onUserInvisible();
}
