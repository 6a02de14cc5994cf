/*
 * A popup 180 dp wide with two buttons, edit nickname and logout, both wired to the single
 * listener the caller passes in; that listener must tell them apart by the clicked view. The
 * window is focusable and can be dismissed by an outside touch. The constructor only builds it;
 * showing it is up to the caller.
 */
package cn.zalvovo.joker.ui.user;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import cn.zalvovo.joker.manager.KeyboardUtils;

import com.zazaj.joke.yingshitaici.R;

/**
 * 用户相关设置对话框 包括修改昵称和退出登录
 */
public class UserActionPopupWindow extends PopupWindow {

    @SuppressWarnings("deprecation")
    public UserActionPopupWindow(Context context, View.OnClickListener listener) {

        View view = View.inflate(context, R.layout.dialog_user_action, null);

        setWidth(KeyboardUtils.dpToPx(context, 180.0F));
        setHeight(LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(context.getResources().getDrawable(
                R.drawable.bg_probar));
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);

        final Button editNickButton = (Button) view
                .findViewById(R.id.btn_edit_nickname);
        final Button logoutButton = (Button) view.findViewById(R.id.btn_logout);
        editNickButton.setOnClickListener(listener);
        logoutButton.setOnClickListener(listener);

    }
}
