/*
 * Handles the paged product response for RelatedFragment. A successful parse with an OK status
 * records the page count, then either appends to or replaces owner.productList before refreshing
 * productAdapter. A fresh load also rebinds the adapter to the list view.
 */
package com.quavoro.deonline.fragment;

import com.quavoro.deonline.bean.ProductModel;
import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.callback.ResponseCallback;
import com.quavoro.deonline.utils.GsonUtils;
import com.talriza.kit.utils.util.Out;

import java.util.List;

class ProductListCallback extends ResponseCallback {
    final RelatedFragment owner;

    ProductListCallback(RelatedFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object t) {
        Out.info("response", t.toString());
        ProductListTypeToken tt = new ProductListTypeToken(this);
        ResponseEntity<ProductModel> res = GsonUtils.ConvertResponseEntity(t.toString(), tt);
        if (res.isOk()) {
            List<ProductModel> list = res.getDatas();
            owner.totalPages = res.getPagecount();
            // When loading more, items are appended one by one: with 10 items shown and a page of
            // 5, productList grows to 15. A null or empty page adds nothing.
            if (owner.isLoadingMore) {
                if (list != null && list.size() > 0) {
                    for (ProductModel m : list) {
                        owner.productList.add(m);

                    }
                }
                owner.productAdapter.setProducts(owner.productList);
                owner.productAdapter.notifyDataSetChanged();
            } else {
                // A fresh load replaces productList with the returned list object itself, so a
                // null data field leaves productList null.
                owner.productList = list;
                owner.productAdapter.setProducts(owner.productList);
                owner.productAdapter.notifyDataSetChanged();
                owner.listView.setAdapter(owner.productAdapter);
            }
            // Reset only after an OK response, so a non-OK page keeps the current load-more state.
            owner.isLoadingMore = false;
        }
        super.onSuccess(t);
    }

    /**
     * On failure the adapter is rebound to the current productList unchanged, and isLoadingMore
     * stays as it was.
     */
    @Override
    public void onFailure(Throwable t, String msg) {
        super.onFailure(t, msg);
        owner.productAdapter.setProducts(owner.productList);
        owner.listView.setAdapter(owner.productAdapter);
        owner.productAdapter.notifyDataSetChanged();
    }
}
