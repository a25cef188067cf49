/*
 * Feeds MainActivity's sale list to a RecyclerView: the first row is a header and each later row
 * shows one entry of activity.products, offset by one. The adapter and its holders read and write
 * the activity's shared state directly, including the products list, the total quantity and
 * payment text views, and the button images. Binding a row fills in number, name, unit price and
 * quantity. It also wires the delete, minus and plus buttons to MainViewHolder methods that change
 * the list, recompute both totals over every product, and trigger a full rebind. A product whose
 * status is not 2 is announced with a toast and dropped from the list instead of being shown.
 */
package com.albevo.terypos.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util.ViewType;
import app.util.DebugLogger;

import com.albevo.terypos.R;
import com.albevo.terypos.item.ProductItem;
import com.albevo.terypos.view.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Activity whose public fields hold the product list and the views this adapter updates; the
     * same instance is handed to every MainViewHolder.
     */
    private MainActivity activity;

    public MainAdapter(MainActivity activity) {
        // Stable IDs come from getItemId, which uses each product's hashCode and 0 for the header.
        setHasStableIds(true);
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // Besides counting rows, this enables or disables the clear button and swaps the point and
        // card button images, so those controls follow whether the list has products whenever the
        // RecyclerView asks for the count. A null list is treated the same as an empty one.
        if(activity.products != null && activity.products.size() > 0) {
            activity.clearBtn.setEnabled(true);
            activity.pointBtn.setImageResource(R.mipmap.btn_check_point_save);
            activity.cardBtn.setImageResource(R.mipmap.btn_pay_card_on);
            // One extra row for the header: three products give a count of 4.
            return activity.products.size() + 1;
        } else {
            activity.clearBtn.setEnabled(false);
            activity.pointBtn.setImageResource(R.mipmap.btn_check_point_on);
            activity.cardBtn.setImageResource(R.mipmap.btn_cancel_card);
            // Only the header row remains when there is nothing in the list.
            return 1;
        }
    }

    @Override
    public long getItemId(int position) {
        // Shifted by one for the header: position 2 takes the hashCode of products.get(1).
        if(position > 0) return activity.products.get(position-1).hashCode();
        else return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position equal to the header type code gets the header type; every other
        // position is a product row.
        if (ViewType.header.getTypeCode() == position)
            return ViewType.header.getTypeCode();
        else
            return ViewType.main.getTypeCode();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Converts the adapter position to a products index by skipping the header, so position 1
        // binds products.get(0).
        final int pos = holder.getAdapterPosition() - 1;
        // Runs for every bound row, the header included, so the empty view and zeroed totals are
        // refreshed even when only the header is on screen.
        if(activity.products.size() > 0) {
            activity.emptyView.setVisibility(View.GONE);
        } else {
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.qtyTxt.setText("0");
            activity.paymentTxt.setText("0");
        }

        // Header 타입
        if (holder instanceof HeaderViewHolder) {
        }

        // Main 타입
        if (holder instanceof MainViewHolder) {

            MainViewHolder mainHolder = (MainViewHolder) holder;
            // Binding is skipped when pos is past the end of the current list.
            if (activity.products.size() > pos) {
                ProductItem item = activity.products.get(pos);
                try {
                    // Status 2 is the only status displayed; any other status takes the removal
                    // branch below.
                    if(item.getStatus() == 2) {
                        mainHolder.numberTxt.setText(String.valueOf(item.getNumber()));
                        mainHolder.nameTxt.setText(item.getName());
                        if(item.getEventList().size() > 0) {
                            Date today = new Date();
                            // eventIdx alone cannot tell "first event matched" from "none
                            // matched", since both leave it at 0, hence the separate isEvent flag.
                            int eventIdx = 0;
                            boolean isEvent = false;
                            for(int idx = 0;idx<item.getEventList().size();idx++) {
                                try {
                                    // 이벤트 기간 날짜 비교
                                    Date start = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(item.getEventList().get(idx).getStartDate());
                                    // The end day is padded with 23:59:59, so an event ending on
                                    // day D still applies until the last second of D, while the
                                    // start is midnight of its day. An event whose dates fail to
                                    // parse lands in the catch and the loop moves on to the next
                                    // one.
                                    Date end = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).parse(item.getEventList().get(idx).getEndDate()+"235959");
                                    if(today.compareTo(start) >= 0 && today.compareTo(end) <= 0) {
                                        isEvent = true;
                                        eventIdx = idx;
                                        // The first event in list order whose window contains the
                                        // current time wins; later overlapping events are ignored.
                                        break;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if(isEvent) {
                                // Prices use the default locale's grouping separator, e.g. 12345
                                // shows as 12,345 where that separator is a comma.
                                mainHolder.paymentTxt.setText(String.format(Locale.getDefault(), "%,d", item.getEventList().get(eventIdx).getSellPrice()));
                            } else {
                                // Without an active event the sell price is shown, falling back to
                                // the cost price when the sell price is 0 or negative.
                                if (item.getSellPrice() > 0) {
                                    mainHolder.paymentTxt.setText(String.format(Locale.getDefault(), "%,d", item.getSellPrice()));
                                } else {
                                    mainHolder.paymentTxt.setText(String.format(Locale.getDefault(), "%,d", item.getCostPrice()));
                                }
                            }
                        } else {
                            if (item.getSellPrice() > 0) {
                                mainHolder.paymentTxt.setText(String.format(Locale.getDefault(), "%,d", item.getSellPrice()));
                            } else {
                                mainHolder.paymentTxt.setText(String.format(Locale.getDefault(), "%,d", item.getCostPrice()));
                            }
                        }
                        mainHolder.qtyTxt.setText(String.valueOf(item.getQty()));
                        // The lambdas capture pos as of this bind; the handlers end with
                        // notifyDataSetChanged, which rebinds the rows and sets listeners with the
                        // new indices.
                        mainHolder.deleteBtn.setOnClickListener(v -> mainHolder.removeItem(pos));
                        // The flag means decrease, so the minus button passes true and the plus
                        // button false.
                        mainHolder.qtyMinusBtn.setOnClickListener(v -> mainHolder.updateQty(true, pos));
                        mainHolder.qtyPlusBtn.setOnClickListener(v -> mainHolder.updateQty(false, pos));
                    } else {
                        Toast toast = Toast.makeText(activity, "해당 상품은 판매중지된 상품입니다.", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        // Removed after the layout that is binding this row.
                        activity.recyclerView.post(() -> {
                            // Removes by object rather than index, so the first equal product is
                            // dropped even if positions shifted before this task runs.
                            activity.products.remove(item);
                            notifyDataSetChanged();
                        });
                    }

                }  catch (Exception e) {
                    // Any failure while binding is printed and logged, and the row keeps whatever
                    // fields were set before the exception.
                    e.printStackTrace();
                    DebugLogger.debug(e.getMessage());
                }
            }

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Header 타입
        if(viewType == ViewType.header.getTypeCode()) {
            // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.main_list_item_header, viewGroup, false);
            return new HeaderViewHolder(view, viewType);

            // Main 타입
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.main_list_item_view, viewGroup, false);
            return new MainViewHolder(view, viewType, activity);

        }
    }
    /**
     * Header row holder; it has no bound fields and onBindViewHolder leaves it unchanged.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        HeaderViewHolder( View v, int viewType ) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Main 타입 ViewHolder
     */
    public static class MainViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.number_txt)
        TextView numberTxt;
        @BindView(R.id.name_txt)
        TextView nameTxt;
        @BindView(R.id.payment_txt)
        TextView paymentTxt;
        @BindView(R.id.qty_txt)
        TextView qtyTxt;
        @BindView(R.id.delete_btn)
        ImageView deleteBtn;
        @BindView(R.id.qty_minus_btn)
        ImageButton qtyMinusBtn;
        @BindView(R.id.qty_plus_btn)
        ImageButton qtyPlusBtn;

        /**
         * Same activity the adapter holds, giving the click handlers the product list, the total
         * views and the adapter.
         */
        private final MainActivity activity;

        public MainViewHolder(View v, int viewType, MainActivity activity) {
            super(v);
            ButterKnife.bind(this, v);
            this.activity = activity;
        }

        // 제품 리스트에서 항목 삭제
        public void removeItem(int pos) {
            // Removes by index; pos is the products index captured at bind time, not the adapter
            // position.
            activity.products.remove(pos);
            // Total quantity is the sum of every product's qty, e.g. quantities 2 and 3 show 5.
            activity.qtyTxt.setText(String.format(Locale.getDefault(), "%,d", activity.products.stream().mapToInt(ProductItem::getQty).sum()));
            // Total payment repeats the unit-price rule used when binding: the active event price
            // first, else the sell price if positive, else the cost price, each multiplied by qty.
            // For example, a sell price of 0, a cost price of 1500 and qty 2 add 3000.
            int total = 0;
            for(int idx = 0;idx<activity.products.size();idx++) {
                ProductItem item = activity.products.get(idx);
                if(item.getEventList().size() > 0) {
                    Date today = new Date();
                    int eventIdx = 0;
                    boolean isEvent = false;
                    for(int innerIdx = 0;innerIdx<item.getEventList().size();innerIdx++) {
                        try {
                            // 이벤트 기간 날짜 비교
                            Date start = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(item.getEventList().get(innerIdx).getStartDate());
                            Date end = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).parse(item.getEventList().get(innerIdx).getEndDate()+"235959");
                            if(today.compareTo(start) >= 0 && today.compareTo(end) <= 0) {
                                isEvent = true;
                                eventIdx = innerIdx;
                                break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if(isEvent) {
                        total += (item.getEventList().get(eventIdx).getSellPrice()) * item.getQty();
                    } else {
                        total += (item.getSellPrice() > 0 ? item.getSellPrice() : item.getCostPrice()) * item.getQty();
                    }
                } else {
                    total += (item.getSellPrice() > 0 ? item.getSellPrice() : item.getCostPrice()) * item.getQty();
                }
            }
            activity.paymentTxt.setText(String.format(Locale.getDefault(), "%,d", total));
            // Once the last product is gone the activity resets its own state before the list is
            // redrawn.
            if(activity.products.size() == 0) activity.resetState();
            // A full rebind also reruns getItemCount, which updates the clear, point and card
            // buttons.
            activity.adapter.notifyDataSetChanged();
        }

        // 제품 수량 변경
        public void updateQty(boolean decrease, int pos) {
            // The quantity is read once, before either branch changes it.
            int qty = activity.products.get(pos).getQty();
            // decrease is the minus button. Quantity never drops below 1, so removing an item goes
            // through deleteBtn.
            if(decrease) {
                if(qty > 1) activity.products.get(pos).setQty(qty - 1);
            } else {
                // Increases have no upper bound here; a quantity of 3 becomes 4 on plus and 2 on
                // minus.
                activity.products.get(pos).setQty(qty + 1);
            }
            // Totals are recomputed over the whole list rather than adjusted by the changed row,
            // using the same pricing rule as removeItem.
            activity.qtyTxt.setText(String.format(Locale.getDefault(), "%,d", activity.products.stream().mapToInt(ProductItem::getQty).sum()));
            int total = 0;
            for(int idx = 0;idx<activity.products.size();idx++) {
                ProductItem item = activity.products.get(idx);
                if(item.getEventList().size() > 0) {
                    Date today = new Date();
                    int eventIdx = 0;
                    boolean isEvent = false;
                    for(int innerIdx = 0;innerIdx<item.getEventList().size();innerIdx++) {
                        try {
                            // 이벤트 기간 날짜 비교
                            Date start = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(item.getEventList().get(innerIdx).getStartDate());
                            Date end = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).parse(item.getEventList().get(innerIdx).getEndDate()+"235959");
                            if(today.compareTo(start) >= 0 && today.compareTo(end) <= 0) {
                                isEvent = true;
                                eventIdx = innerIdx;
                                break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if(isEvent) {
                        total += (item.getEventList().get(eventIdx).getSellPrice()) * item.getQty();
                    } else {
                        total += (item.getSellPrice() > 0 ? item.getSellPrice() : item.getCostPrice()) * item.getQty();
                    }
                } else {
                    total += (item.getSellPrice() > 0 ? item.getSellPrice() : item.getCostPrice()) * item.getQty();
                }
            }
            activity.paymentTxt.setText(String.format(Locale.getDefault(), "%,d", total));
            // No resetState call is made here, since changing a quantity never removes a product.
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder){
        // Adds no behaviour beyond the default recycling.
        super.onViewRecycled(holder);
    }
}
