/*
 * Shows VIP products with name and price and keeps one highlighted. The highlight comes from
 * comparing selectedPosition with each row's position during binding. getSelectedProduct returns
 * selectedProduct. A tap updates both fields, redraws the list and then tells the optional
 * listener.
 */
package com.jaltanor.streetview.UI.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltanor.net.net.common.vo.ProductVO;
import com.ttxxbddh.ditu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The VIP products in a row; one is selected at a time and a tap selects another.
 */
public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.Holder> {
    private final Context context;
    private final List<ProductVO> products = new ArrayList<>();
    /**
     * The two setters change these fields independently, so a caller setting one must set the
     * other to keep the highlight and getSelectedProduct in step. setData leaves both as they
     * were.
     */
    private ProductVO selectedProduct;
    /**
     * -1 matches no position, so nothing is highlighted until a tap or a call to
     * setSelectedPosition.
     */
    private int selectedPosition = -1;
    private OnItemSelectedListener listener;

    public interface OnItemSelectedListener {
        void onItemSelected(ProductVO productVO);
    }

    public ProductAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setData(List<ProductVO> data) {
        products.clear();
        products.addAll(data);
        notifyDataSetChanged();
    }

    public ProductVO getSelectedProduct() {
        return selectedProduct;
    }

    public void setSelectedProduct(ProductVO selectedProduct) {
        this.selectedProduct = selectedProduct;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_product, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ProductVO product = products.get(position);
        holder.tvName.setText(product.getName());
        // The price is shown as given after a ¥ sign; for example, a price of 30 reads ¥30.
        holder.tvPrice.setText("¥" + product.getPrice());
        holder.itemView.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the tap happens rather than captured at bind, so it stays
            // right if rows have moved since.
            int picked = holder.getAdapterPosition();
            selectedProduct = products.get(picked);
            // For example, tapping row 2 while row 0 is highlighted sets selectedProduct to
            // products[2], redraws all rows so only row 2 is selected, then passes that product to
            // the listener.
            setSelectedPosition(picked);
            if (listener != null) {
                listener.onItemSelected(selectedProduct);
            }
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvPrice;

        Holder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvPrice = itemView.findViewById(R.id.tvPrice);
        }
    }
}
