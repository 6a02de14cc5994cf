/*
 * Routes taps on the detail screen to actions on JokeDetailFragment: up and down votes (vote 0 and
 * 1), collecting, sharing the joke text through the system chooser, and submitting a comment.
 * Submitting stores a progress dialog on the fragment, so CommentSubmitCallback can dismiss it
 * when the request finishes.
 */
package cn.zalvovo.joker.ui;

import android.content.Intent;
import android.view.View;

import cn.zalvovo.joker.api.ServiceLocator;
import cn.zalvovo.joker.manager.DialogUtils;

import com.zazaj.joke.yingshitaici.R;

class JokeDetailClickListener implements android.view.View.OnClickListener {
	final JokeDetailFragment outerFragment;

	JokeDetailClickListener(JokeDetailFragment outerFragment) {
		this.outerFragment = outerFragment;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.good_praise_layout:
			outerFragment.praiseJoke(outerFragment.getActivity(), outerFragment.joke, 0);
			break;
		case R.id.bad_praise_layout:
			outerFragment.praiseJoke(outerFragment.getActivity(), outerFragment.joke, 1);
			break;
		case R.id.collects_layout:
			outerFragment.collectJoke(outerFragment.getActivity(), outerFragment.joke);
			break;
		case R.id.share_layout:
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent.putExtra(Intent.EXTRA_TEXT, outerFragment.joke.content);
			view.getContext().startActivity(
					Intent.createChooser(shareIntent, "分享到..."));
			break;
		case R.id.btn_comment:
			String content = outerFragment.commentEdit.getText().toString();
			// Kept on the fragment rather than in a local variable because the submit callback
			// reads it to dismiss it.
			outerFragment.loadingDialog =  DialogUtils.createProgressDialog(outerFragment.getActivity(), "正在提交评论...");
			outerFragment.loadingDialog.show();
			ServiceLocator.getFeedbackApi().submitFeedback(outerFragment.getActivity(), 1,
					outerFragment.joke.id, content,
					new CommentSubmitCallback(this));
			break;
		default:
			break;
		}
	}
}
