/*
 * Opens another user's center page when a post's avatar is tapped, passing the post's Show under
 * "bundle_show_bean"; a tap on one's own post opens nothing.
 */
package cn.zalvovo.joker.ui.detail;

import android.os.Bundle;
import android.view.View;

import cn.zalvovo.joker.api.ServiceLocator;
import cn.zalvovo.joker.ui.user.OtherUserCenterFragment;

/**点击晒晒头像item时响应的事件*/
class AvatarClickListener implements View.OnClickListener{

    final OwnTopicDetailFragment fragment;

    AvatarClickListener(OwnTopicDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("bundle_show_bean",fragment.show);
        // The signed-in id is compared with the poster's uid; when they match, the bundle is built
        // but no page is started.
        if(ServiceLocator.getUserApi().getUserId(fragment.getActivity()) != fragment.show.uid){//如果不是自己就跳入其他的个人页面
            fragment.startFragment(new OtherUserCenterFragment() , bundle);
        }
    }

}
