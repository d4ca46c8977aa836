/*
 * Connects a BaseActivity's optional back_button to backButtonClick through a debouncing listener,
 * looking it up in the given root or the window's decor view. unbind detaches that listener and
 * drops the target, and a second unbind throws IllegalStateException.
 */
package br.com.dorvifen.Activities;

import android.view.View;

import br.com.dorvifen.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  private View viewBackButton;

  public BaseActivity_ViewBinding(BaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseActivity_ViewBinding(final BaseActivity target, View source) {
    this.target = target;

    View view;
    view = source.findViewById(R.id.back_button);
    // The button may be absent, so it is only stored and wired when found. unbind checks for the
    // same null.
    if (view != null) {
      viewBackButton = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.backButtonClick(clickedView);
        }
      });
    }
  }

  @Override
  public void unbind() {
    BaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    if (viewBackButton != null) {
      viewBackButton.setOnClickListener(null);
      viewBackButton = null;
    }
  }
}
