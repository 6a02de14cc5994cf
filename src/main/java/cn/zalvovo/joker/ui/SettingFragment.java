/*
 * Builds the settings drawer, sends taps on its six rows to other screens or server calls, and
 * shows who is signed in. onCreateView binds the views and listeners, then calls refresh, which
 * fills the header from the session. The header row branches on login state the same way, opening
 * the personal centre or the login screen. updateDialog and downloadUrl are state shared with
 * UpdateCheckCallback and DownloadClickListener.
 */
package cn.zalvovo.joker.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zalvovo.joker.api.ApiRequests;
import cn.zalvovo.joker.api.ServiceLocator;
import cn.zalvovo.joker.manager.ImageLoader;
import cn.zalvovo.joker.manager.KeyboardUtils;
import cn.zalvovo.joker.ui.user.LoginFragment;
import cn.zalvovo.joker.ui.user.PersonalCenterFragment;

import com.zazaj.joke.yingshitaici.R;

/**
 * The settings drawer: user header (login or personal centre), feedback, about, terms, update
 * check and offer wall.
 */
public class SettingFragment extends BaseFragment implements View.OnClickListener {

    TextView nicknameView;
    ImageView avatarView;
    // Read and written by UpdateCheckCallback and DownloadClickListener.
    Dialog updateDialog;
    String downloadUrl;
    /**
     * Created along with the fragment and given it, so the listener can read downloadUrl and
     * updateDialog through this instance.
     */
    final View.OnClickListener downloadListener = new DownloadClickListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        nicknameView = (TextView) view.findViewById(R.id.tv_setting_nickname);
        avatarView = (ImageView) view.findViewById(R.id.iv_setting_avatar);
        // Every id here must exist in fragment_setting, or findViewById returns null and
        // setOnClickListener throws.
        int[] items = {R.id.setting_header, R.id.setting_feedback, R.id.setting_about,
                R.id.setting_terms, R.id.setting_update, R.id.setting_offerwall};
        for (int id : items) {
            view.findViewById(id).setOnClickListener(this);
        }
        // refresh must come after nicknameView and avatarView are bound, since it writes to them.
        refresh();
        return view;
    }

    /**
     * Re-reads the login state: logged in, the saved nickname first, then the profile from the
     * server (UserInfoCallback); logged out, the login hint.
     */
    public void refresh() {
        // Also reached from PersonalCenterFragment.refreshSettings, which finds this drawer by the
        // tag "SettingFragment", so profile changes show up here.
        Context ctx = getActivity();
        if (ServiceLocator.getUserApi().isLoggedIn(ctx)) {
            nicknameView.setText(ServiceLocator.getUserApi().getSavedNickName(ctx));
            ApiRequests.loadCurrentUser(ctx, new UserInfoCallback(this));
        } else {
            nicknameView.setText(R.string.setting_login_hint);
            ImageLoader.loadAvatar(avatarView, "");
        }
    }

    @Override
    public void onClick(View v) {
        Context ctx = getActivity();
        switch (v.getId()) {
            case R.id.setting_header:
                if (ServiceLocator.getUserApi().isLoggedIn(ctx)) {
                    // Only the logged-in branch hands startFragment the class name and the
                    // "PersonalCenterFragment" tag along with the fragment.
                    startFragment(new PersonalCenterFragment(), null,
                            PersonalCenterFragment.class.getName(), "PersonalCenterFragment");
                } else {
                    startFragment(new LoginFragment(), null);
                }
                break;
            case R.id.setting_feedback:
                startFragment(new FeedbackFragment(), null);
                break;
            case R.id.setting_about:
                startFragment(new AboutFragment(), null);
                break;
            case R.id.setting_terms:
                startFragment(new TermsFragment(), null);
                break;
            case R.id.setting_update:
                // The installed version code is read here and given to UpdateCheckCallback
                // together with this fragment.
                ApiRequests.checkVersion(ctx, new UpdateCheckCallback(this, KeyboardUtils.getVersionCode(ctx)));
                break;
            case R.id.setting_offerwall:
                com.selmetia.sdk.offerwall.a_2.a(getActivity(), new EmptyOfferwallCallback(this));
                break;
        }
    }
}
