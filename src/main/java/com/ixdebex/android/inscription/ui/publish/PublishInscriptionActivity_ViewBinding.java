/*
 * Connects the activity's two EditText fields to the views with ids edt_title and edt_content, and
 * clears them again on unbind. When only the activity is given, lookups run under the window's
 * decor view.
 */
package com.ixdebex.android.inscription.ui.publish;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdebex.android.inscription.R;

public class PublishInscriptionActivity_ViewBinding implements Unbinder {
  private PublishInscriptionActivity target;

  public PublishInscriptionActivity_ViewBinding(PublishInscriptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PublishInscriptionActivity_ViewBinding(PublishInscriptionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not an EditText, naming
    // the field in its message.
    target.mEdtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'mEdtTitle'", EditText.class);
    target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'mEdtContent'", EditText.class);
  }

  @Override
  public void unbind() {
    PublishInscriptionActivity target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtTitle = null;
    target.mEdtContent = null;
  }
}
