/*
 * Wires a MainAdapter.MainViewHolder to its row layout. The constructor looks up each required
 * view in the source view by ID and stores it in the holder's matching field. Later, unbind clears
 * those fields and its own reference, so the row's views are released.
 */
package com.albevo.terypos.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albevo.terypos.R;

public class MainAdapter$MainViewHolder_ViewBinding implements Unbinder {
  private MainAdapter.MainViewHolder holder;

  /**
   * Each lookup fails with an exception naming the field if the ID is absent or the view has a
   * different type.
   */
  public MainAdapter$MainViewHolder_ViewBinding(MainAdapter.MainViewHolder holder, View source) {
    this.holder = holder;

    holder.numberTxt = Utils.findRequiredViewAsType(source, R.id.number_txt, "field 'numberTxt'", TextView.class);
    holder.nameTxt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'nameTxt'", TextView.class);
    holder.paymentTxt = Utils.findRequiredViewAsType(source, R.id.payment_txt, "field 'paymentTxt'", TextView.class);
    holder.qtyTxt = Utils.findRequiredViewAsType(source, R.id.qty_txt, "field 'qtyTxt'", TextView.class);
    holder.deleteBtn = Utils.findRequiredViewAsType(source, R.id.delete_btn, "field 'deleteBtn'", ImageView.class);
    holder.qtyMinusBtn = Utils.findRequiredViewAsType(source, R.id.qty_minus_btn, "field 'qtyMinusBtn'", ImageButton.class);
    holder.qtyPlusBtn = Utils.findRequiredViewAsType(source, R.id.qty_plus_btn, "field 'qtyPlusBtn'", ImageButton.class);
  }

  @Override
  public void unbind() {
    MainAdapter.MainViewHolder holder = this.holder;
    // Because the holder reference is nulled just below, a second unbind call ends up here.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.numberTxt = null;
    holder.nameTxt = null;
    holder.paymentTxt = null;
    holder.qtyTxt = null;
    holder.deleteBtn = null;
    holder.qtyMinusBtn = null;
    holder.qtyPlusBtn = null;
  }
}
