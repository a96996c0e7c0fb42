/*
 * Attaches the activity's ClearEditText field by id and detaches it again. The one-argument
 * constructor looks views up under the window's decor view, and unbind clears the field, throwing
 * IllegalStateException if it is called a second time.
 */
package com.ixdebex.android.inscription.ui.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdebex.android.inscription.R;
import com.ixdebex.android.inscription.widget.ClearEditText;

public class SearchInscriptionActivity_ViewBinding implements Unbinder {
  private SearchInscriptionActivity target;

  public SearchInscriptionActivity_ViewBinding(SearchInscriptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchInscriptionActivity_ViewBinding(SearchInscriptionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if clear_edt is absent or is not a ClearEditText.
    target.mClearEditText = Utils.findRequiredViewAsType(source, R.id.clear_edt, "field 'mClearEditText'", ClearEditText.class);
  }

  @Override
  public void unbind() {
    SearchInscriptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClearEditText = null;
  }
}
