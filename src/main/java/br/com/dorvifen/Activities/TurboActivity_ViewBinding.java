/*
 * Connects TurboActivity's two view fields to the views with the matching ids and clears them
 * again. The one-argument constructor searches the activity's decor view, while the two-argument
 * one searches any given root. A missing view, or one of the wrong type, fails in Utils during
 * construction. unbind may run only once, because a second call throws.
 */
package br.com.dorvifen.Activities;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import br.com.dorvifen.R;

import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;

public class TurboActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TurboActivity target;

  @UiThread
  public TurboActivity_ViewBinding(TurboActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TurboActivity_ViewBinding(TurboActivity target, View source) {
    super(target, source);

    this.target = target;

    target.m_Animation = Utils.findRequiredViewAsType(source, R.id.Turbo_Animation, "field 'm_Animation'", ImageView.class);
    target.m_Wheel = Utils.findRequiredViewAsType(source, R.id.Turbo_Wheel, "field 'm_Wheel'", WheelPicker.class);
  }

  @Override
  public void unbind() {
    TurboActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_Animation = null;
    target.m_Wheel = null;

    super.unbind();
  }
}
