package cn.zalvovo.joker.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import cn.zalvovo.joker.views.LoadingPage;

import com.zazaj.joke.yingshitaici.R;

/**
 * Base of every screen: navigation in the activity's fragment_container on the back stack, and a
 * loading/error page over a container view whose retry calls {@link #onReload(Context)}.
 */
public class BaseFragment extends Fragment {

    /** Back-stack name this screen was started under. */
    private String stackName;
    /** Name of a screen below this one taken out by removeFragment; goBack pops its entry too. */
    private String removedBelow;
    /**
     * Made on the first showLoading and then kept; loadData(true) reads a non-null page as a load
     * already started.
     */
    private LoadingPage loadingPage;
    private int loadingContainerId;

    protected String getTitle() {
        return null;
    }

    public void toggleDrawer() {
    }

    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    public void startFragment(Fragment f, Bundle args) {
        // The class name doubles as the back-stack name, and the null tag means this screen cannot
        // be found by tag.
        startFragment(f, args, f.getClass().getName(), null);
    }

    /**
     * Adds f on top of the current screen; the back-stack entry is named name, the fragment is
     * found later by tag.
     */
    public void startFragment(Fragment f, Bundle args, String name, String tag) {
        // Fragment.setArguments throws once the fragment is added, so it has to run before the
        // transaction.
        f.setArguments(args);
        // stackName is set before commit so removeFragment can later match this screen by the same
        // name.
        if (f instanceof BaseFragment) {
            ((BaseFragment) f).stackName = name;
        }
        getActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, f, tag).addToBackStack(name).commit();
    }

    /**
     * Closes the top screen (with the entry of a screen removed below it by removeFragment). A
     * screen already gone (a late callback) closes nothing.
     */
    public void goBack() {
        if (!isAdded()) {
            return;
        }
        FragmentManager manager = getActivity().getSupportFragmentManager();
        if (removedBelow != null) {
            // The inclusive pop takes off the removed screen's entry and every entry above it,
            // this screen's included.
            manager.popBackStack(removedBelow, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else {
            manager.popBackStack();
        }
    }

    /** Pops the screens above the one started under name; that one stays. */
    public void popTo(String name) {
        getActivity().getSupportFragmentManager().popBackStack(name, 0);
    }

    /** Removes the screen started under name below this one; this one stays on top. */
    public void removeFragment(String name) {
        FragmentManager manager = getActivity().getSupportFragmentManager();
        for (Fragment f : manager.getFragments()) {
            // f != this keeps the caller from removing itself; name must not be null. Every match
            // is removed, and removedBelow gets that name.
            if (f instanceof BaseFragment && f != this && name.equals(((BaseFragment) f).stackName)) {
                manager.beginTransaction().remove(f).commit();
                removedBelow = name;
            }
        }
    }

    /** Reload hook: the loading page's retry and loadData call it. */
    public void onReload(Context ctx) {
    }

    /**
     * Starts the first load through onReload. With onlyFirst it does nothing when the screen has
     * started its load itself already (it has shown the loading page, as the lists do in
     * onCreateView), so the first page is not asked for twice.
     */
    public void loadData(boolean onlyFirst) {
        if (!onlyFirst || loadingPage == null) {
            onReload(getActivity());
        }
    }

    /** Shows the loading page over the view with that id (at once, or when the view is made). */
    public void showLoading(int containerId) {
        if (loadingPage == null) {
            loadingPage = new DelegatingLoadingPage(this, getActivity());
        }
        loadingContainerId = containerId;
        loadingPage.showLoading();
        // getView is null when this is called from onCreateView; onViewCreated then does the
        // attaching.
        attachLoadingPage(getView());
    }

    public void showError(String msg) {
        if (loadingPage != null) {
            loadingPage.showError(msg);
        }
    }

    public void hideLoading() {
        if (loadingPage != null) {
            loadingPage.showContent();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        attachLoadingPage(view);
    }

    private void attachLoadingPage(View root) {
        if (root == null || loadingPage == null) {
            return;
        }
        // If no view with that id exists, the page stays unattached.
        ViewGroup container = (ViewGroup) root.findViewById(loadingContainerId);
        if (container != null && loadingPage.getParent() != container) {
            // A view can have only one parent, so the page leaves its old one first; the parent
            // check above keeps repeated calls from adding it twice.
            if (loadingPage.getParent() != null) {
                ((ViewGroup) loadingPage.getParent()).removeView(loadingPage);
            }
            container.addView(loadingPage, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
