/*
 * Base for pages that close with a swipe: onCreateView wraps the subclass's content in a
 * SlicedNoodlesExitLayout, routes its exit event through SliceExitHandler to onSliceExit, which
 * calls goBack by default, and installs a TouchInterceptor that decides which gestures the layout
 * takes. Subclasses supply only the content view through createContentView.
 */
package cn.zalvovo.joker.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.aurora.library.views.slicenoodles.SlicedNoodlesExitLayout;
import org.aurora.library.views.slicenoodles.a;

public abstract class SwipeExitFragment extends BaseFragment {

    private SlicedNoodlesExitLayout sliceLayout;

    private a createTouchAdapter(){
        return new TouchInterceptor(this);
    }

    protected void onSliceExit(){
        goBack();
    }

    protected abstract View createContentView(LayoutInflater inflater,ViewGroup root,Bundle savedState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        sliceLayout = new SlicedNoodlesExitLayout(activity);
        sliceLayout.setSliceExitListener(new SliceExitHandler(this));
        // Must come after sliceLayout is created, because setTouchInterceptor writes to it;
        // calling setTouchInterceptor before onCreateView would hit a null layout.
        setTouchInterceptor(createTouchAdapter());
        // The slice layout is passed as root, but subclasses inflate without a parent, since the
        // view is added on the next line.
        View v = createContentView(inflater,sliceLayout,savedInstanceState);
        sliceLayout.addView(v,new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return sliceLayout;
    }

    public void setTouchInterceptor(a touchInterceptor){
        sliceLayout.setInterceptTouchEventAdapter(touchInterceptor);
    }
}
