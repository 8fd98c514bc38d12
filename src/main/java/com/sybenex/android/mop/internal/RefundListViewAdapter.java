/*
 * Turns RefundListViewItem objects into refund rows showing the date, goods name, payment key,
 * completed and remaining quantities, and a refund button. Items are appended through addItem, and
 * the caller notifies afterwards. Each row's button carries its item's position, payment id, goods
 * key and refundable flag in a Bundle tag. The shared onClick reads that tag and forwards to the
 * ListButtonClickListener only for refundable items.
 */
package com.sybenex.android.mop.internal;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sybenex.android.mop.Utils;
import com.sybenex.android.mop.internal.view.NcButton;
import com.sybenex.android.mop.internal.view.NcLinearLayout;
import com.sybenex.android.mop.internal.view.NcTextView;
import com.sybenex.android.mop.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class RefundListViewAdapter extends BaseAdapter implements View.OnClickListener {

    private final static String TAG = RefundListViewAdapter.class.getSimpleName();
    private final static String REFUND_DISPLAY_DATE_PATTERN = "yyyy.MM.dd HH:mm";

    /**
     * Bundle keys for the data stored in each row button's tag.
     */
    private final static String POSITION = "position";
    private final static String PAYMENT_ID = "paymentId";
    private final static String PG_GOODS_KEY = "pgGoodsKey";
    private final static String IS_REPAYMENT_ABLE = "repaymentAble";

    private Context mContext;
    /**
     * Rows in display order; RefundDialog maps keys to these positions through its own key list.
     */
    private List<RefundListViewItem> itemList = new ArrayList<>();
    private ListButtonClickListener listButtonClickListener;

    public RefundListViewAdapter(Context context, ListButtonClickListener listener) {
        mContext = context;
        listButtonClickListener = listener;
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public Object getItem(int i) {
        return itemList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are simply positions.
        return i;
    }

    /**
     * Unicode right-to-left mark, put before the goods name and payment key in RTL layouts so the
     * text's direction is taken as right-to-left.
     */
    private final String RTL_UNICODE = "\u200F";
    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        Context context = viewGroup.getContext();

        // A new row is inflated on every call and convertView is not reused, so no row carries
        // views over from an earlier item.
        View inflater = ResourceUtils.getLayoutInflater(context, "ncmop_view_refund_list_item", null);

        /* set component */
        // mLayout type : box
        ((NcLinearLayout) inflater.findViewById(ResourceUtils.getIdResId(context, "layout_refund_list_item"))).applyLinearLayoutType(NcLinearLayout.LinearLayoutType.BOX);
        ((NcLinearLayout) inflater.findViewById(ResourceUtils.getIdResId(context, "layout_refund_line_item"))).applyLinearLayoutType(NcLinearLayout.LinearLayoutType.LINE);
        // textview type : title
        NcTextView createdDate = (NcTextView) inflater.findViewById(ResourceUtils.getIdResId(context, "txt_refund_create_date"));
        createdDate.applyTextType(NcTextView.TextType.TITLE);
        NcTextView fgoodsTitle = (NcTextView) inflater.findViewById(ResourceUtils.getIdResId(context, "txt_refund_title"));
        fgoodsTitle.applyTextType(NcTextView.TextType.TITLE);
        NcTextView pgPaymengKey = (NcTextView) inflater.findViewById(ResourceUtils.getIdResId(context, "txt_refund_pg_payment_key"));
        pgPaymengKey.applyTextType(NcTextView.TextType.CONTENT);

        NcTextView refundCompletedQuantityTitle = (NcTextView) inflater.findViewById(ResourceUtils.getIdResId(context,"txt_refund_completed_quantity_title"));
        refundCompletedQuantityTitle.applyTextType(NcTextView.TextType.CONTENT);
        NcTextView refundCompletedQuantity = (NcTextView) inflater.findViewById(ResourceUtils.getIdResId(context,"txt_refund_completed_quantity"));
        refundCompletedQuantity.applyTextType(NcTextView.TextType.CONTENT);

        NcTextView refundNotCompletedQuantityTitle = (NcTextView) inflater.findViewById(ResourceUtils.getIdResId(context,"txt_refund_remained_quantity_title"));
        NcTextView refundNotCompletedQuantity = (NcTextView) inflater.findViewById(ResourceUtils.getIdResId(context,"txt_refund_remained_quantity"));

        NcButton refundButton = (NcButton) inflater.findViewById(ResourceUtils.getIdResId(context, "btn_refund"));
        refundButton.applyButtonType(NcButton.ButtonType.CONFIRM, NcButton.RadiusType.FULL);
        /* set data */
        RefundListViewItem listViewItem = itemList.get(i);

        // Reformats the payment time into the display pattern.
        String displayDatePattern = Utils.convertDateFormat(listViewItem.getPgPaymentSucceeded(), REFUND_DISPLAY_DATE_PATTERN);
        createdDate.setText(displayDatePattern);

        String goodsTitle = listViewItem.getPgGoodsName();
        String paymentKey = listViewItem.getPgPaymentKey();
        if(ResourceUtils.isRtl()) {
            goodsTitle = RTL_UNICODE + goodsTitle;
            paymentKey = RTL_UNICODE + paymentKey;
        }
        fgoodsTitle.setText(goodsTitle);
        pgPaymengKey.setText(paymentKey);
        int quantity = listViewItem.getPgGoodsQuantity();
        int restQuantity = listViewItem.getRebillingQuantity();

        // The remaining quantity gets the title style while any is left.
        refundNotCompletedQuantityTitle.applyTextType(restQuantity > 0 ? NcTextView.TextType.TITLE : NcTextView.TextType.CONTENT);
        refundNotCompletedQuantity.applyTextType(restQuantity > 0 ? NcTextView.TextType.TITLE : NcTextView.TextType.CONTENT);
        // Bold follows the item's refundable flag rather than the quantity.
        refundNotCompletedQuantityTitle.setTypeface(refundNotCompletedQuantityTitle.getTypeface(),
                listViewItem.isRepaymentAble() ? Typeface.BOLD : Typeface.NORMAL);
        refundNotCompletedQuantity.setTypeface(refundNotCompletedQuantityTitle.getTypeface(),
                listViewItem.isRepaymentAble() ? Typeface.BOLD : Typeface.NORMAL);

        // Completed is purchased minus remaining: 5 bought with 2 left shows 3 and 2.
        refundCompletedQuantity.setText(String.valueOf(quantity - restQuantity));
        refundNotCompletedQuantity.setText(String.valueOf(restQuantity));

        /* set data for button */
        refundButton.setOnClickListener(this);
        // A disabled button cannot be clicked, and onClick checks the same flag again from the
        // tag.
        refundButton.setEnabled(listViewItem.isRepaymentAble());
        Bundle bundle = new Bundle();
        bundle.putInt(POSITION, i);
        bundle.putString(PAYMENT_ID, listViewItem.getPaymentId());
        bundle.putString(PG_GOODS_KEY, listViewItem.getPgGoodsKey());
        bundle.putBoolean(IS_REPAYMENT_ABLE, listViewItem.isRepaymentAble());

        // The tag tells the shared onClick which item a button belongs to.
        refundButton.setTag(bundle);

        return inflater;
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored when no listener is set.
        if(listButtonClickListener != null) {
            int position = 0;
            String paymentId = null, pgGoodsKey = null;
            boolean isRepaymentAble = false;

            Bundle bundle = (Bundle) view.getTag();

            // A view without a tag leaves isRepaymentAble false, so nothing is forwarded.
            if(bundle != null) {
                position = bundle.getInt(POSITION);
                paymentId = bundle.getString(PAYMENT_ID);
                pgGoodsKey = bundle.getString(PG_GOODS_KEY);
                isRepaymentAble = bundle.getBoolean(IS_REPAYMENT_ABLE);
            }

            if(isRepaymentAble) {
                listButtonClickListener.onListButtonClick(position, paymentId, pgGoodsKey);
            }
        }
    }

    /**
     * Only appends; call notifyDataSetChanged after a batch, as RefundDialog.addItem does.
     */
    public void addItem(RefundListViewItem item) {
        itemList.add(item);
    }

    /**
     * Implemented by RefundDialog, which receives the row-button taps through this method.
     */
    public interface ListButtonClickListener {
        public void onListButtonClick(int position, String paymentId, String pgGoodsKey);
    }
}
