/*
 * Drives a price-entry form for publishing a car sale: five tabs choose how the typed number is
 * read, and a text watcher turns each edit into a sale price and a short above-or-below
 * description. The constructor binds the views, hides the guide-price footer when needed, wires
 * the listeners and selects a starting tab. Every tab change goes through resetView, which clears
 * the input and both results. Prices are held in units of ten thousand, matching the 万 labels, and
 * getPrice converts them back to plain units. Parallel-import mode locks the form to the first
 * tab.
 */
package com.belvoro.cssj.common.helper;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedor.utils.show.ToastUtils;
import com.raltedor.utils.show.ViewUtils;
import com.belvoro.cssj.common.R;
import com.belvoro.cssj.common.utils.Arith;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * 销售信息发布处理类
 */

public class IssueHelper implements View.OnClickListener{

    private Context context;
    private CharSequence temp;                     //监听前的文本
    private boolean isParallelImport;             //是否是平行进口车
    private Map<View, View> viewMap;              //textView和下部线条的映射
    private TextView inputText;                       //为输入框添加文本信息
    private TextView salePriceTv;                   //销售价格
    private TextView appendText;                    //增减描述
    private EditText inputContent;              //输入框
    private LinearLayout tabLL1, tabLL2, tabLL3, tabLL4, tabLL5, appendLL;   //顶部的lineartlayout
    /**
     * Set once a number has been processed, so that clearing the box resets the form only after
     * something was entered.
     */
    private boolean canInput;     //是否可以输入数字

    /**
     * 1 is a direct price, 2 and 3 are amounts below and above the guide price, and 4 and 5 are
     * points below and above it; it picks the branch in InputListener.listener.
     */
    private int currentTab;
    /**
     * price stays null until a valid nonzero input is processed, and any reset nulls it again.
     */
    private BigDecimal price, guidePrice;      //销售价格和指导价
    private String differencePrice;            //销售描述

    public IssueHelper(Context context, View itemView, BigDecimal guidePrice, boolean isParallelImport) {
        this.context = context;
        this.guidePrice = guidePrice;
        this.isParallelImport = isParallelImport;
        tabLL1 = (LinearLayout) itemView.findViewById(R.id.LL1);
        tabLL2 = (LinearLayout) itemView.findViewById(R.id.LL2);
        tabLL3 = (LinearLayout) itemView.findViewById(R.id.LL3);
        tabLL4 = (LinearLayout) itemView.findViewById(R.id.LL4);
        tabLL5 = (LinearLayout) itemView.findViewById(R.id.LL5);
        View v1 = itemView.findViewById(R.id.line1);
        View v2 = itemView.findViewById(R.id.line2);
        View v3 = itemView.findViewById(R.id.line3);
        View v4 = itemView.findViewById(R.id.line4);
        View v5 = itemView.findViewById(R.id.line5);

        inputContent = (EditText) itemView.findViewById(R.id.inputEt);
        inputText = (TextView) itemView.findViewById(R.id.inputTv);
        salePriceTv = (TextView) itemView.findViewById(R.id.salePrice);
        appendLL = (LinearLayout) itemView.findViewById(R.id.appendLL);
        appendText = (TextView) itemView.findViewById(R.id.appendTv);
        LinearLayout bottomLL = (LinearLayout) itemView.findViewById(R.id.bottomLL);
        TextView guidePriceTv = (TextView) itemView.findViewById(R.id.guidePrice);

        //如果是平行进口车就隐藏底部布局
        if (isParallelImport) {
            bottomLL.setVisibility(View.GONE);
        }
        //如果指导价为空就隐藏底部布局
        if (guidePrice == null) {
            bottomLL.setVisibility(View.GONE);
        } else {
            guidePriceTv.setText("指导价：" + Arith.getFormat(guidePrice) + "万");
        }
        // Each tab maps to its underline view, so setSelect can colour the selected one and clear
        // the rest.
        viewMap = new HashMap<>();
        viewMap.put(tabLL1, v1);
        viewMap.put(tabLL2, v2);
        viewMap.put(tabLL3, v3);
        viewMap.put(tabLL4, v4);
        viewMap.put(tabLL5, v5);

        inputContent.addTextChangedListener(new InputListener());
        tabLL1.setOnClickListener(this);
        tabLL2.setOnClickListener(this);
        tabLL3.setOnClickListener(this);
        tabLL4.setOnClickListener(this);
        tabLL5.setOnClickListener(this);
        // Parallel imports start on tab 1 and others on tab 2; onClick keeps parallel imports from
        // leaving tab 1.
        if (isParallelImport) {
            setSelect(tabLL1);
            currentTab = 1;
        } else {
            setSelect(tabLL2);
            currentTab = 2;
        }
    }

    public String getPrice() {
        if (price == null) {
            return "";
        }
        // A null or zero price returns an empty string; otherwise the value is scaled from units
        // of ten thousand, so 19.5 becomes 195000.
        return price.doubleValue() == 0 ? "" : Arith.multiply(price, new BigDecimal(10000)).toString();
    }

    public String getDifferencePrice() {
        return differencePrice;
    }

    @Override
    public void onClick(View view) {
        // Clicking the tab that is already selected does nothing, so the typed value is kept;
        // under parallel import only tab 1 responds.
        int id = view.getId();
        if (id == R.id.LL1) {
            if (currentTab != 1) {
                currentTab = 1;
                setSelect(tabLL1);
            }
        } else if (id == R.id.LL2) {
            if (currentTab != 2 && !isParallelImport) {
                currentTab = 2;
                setSelect(tabLL2);
            }
        } else if (id == R.id.LL3) {
            if (currentTab != 3 && !isParallelImport) {
                currentTab = 3;
                setSelect(tabLL3);
            }
        } else if (id == R.id.LL4) {
            if (currentTab != 4 && !isParallelImport) {
                currentTab = 4;
                setSelect(tabLL4);
            }
        } else if (id == R.id.LL5) {
            if (currentTab != 5 && !isParallelImport) {
                currentTab = 5;
                setSelect(tabLL5);
            }
        }
    }

    /**
     * 设置选中的tab
     */
    private void setSelect(LinearLayout ll) {
        // Resetting first means a tab switch always discards the previous input, price and
        // description, since each tab reads the number differently.
        resetView();
        for (View view : viewMap.keySet()) {
            if (ll == view) {
                view.setSelected(true);
                viewMap.get(view).setBackgroundResource(R.color.text_red);
                // The point tabs 4 and 5 label the input with 点, and the others with 万.
                if (ll == tabLL4 || ll == tabLL5)
                    inputText.setText("点");
                else
                    inputText.setText("万");
            } else {
                view.setSelected(false);
                viewMap.get(view).setBackgroundResource(R.color.transparent);
            }
        }
    }

    private void resetView() {
        // canInput is cleared before the box is emptied, so if that fires afterTextChanged, the
        // empty-text branch skips a second reset.
        canInput = false;
        price = null;
        differencePrice = null;
        ViewUtils.setText(inputContent, "");
        ViewUtils.setText(salePriceTv, "销售价：");
        appendLL.setVisibility(View.GONE);
    }

    /**
     * 监听输入框信息
     */
    class InputListener implements TextWatcher {
        /**
         * Last parsed input, replaced on every nonempty edit.
         */
        private BigDecimal inputBigDecimal;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            temp = charSequence;
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        /**
         * Shows the raw input as the sale price first, then overwrites it for the current tab; a
         * tab that rejects the value shows a toast and calls resetView, which empties the box.
         */
        private void listener(String input) {
            canInput = true;
            ViewUtils.setText(salePriceTv, "销售价：" + input + "万");
            appendLL.setVisibility(View.VISIBLE);
            inputBigDecimal = new BigDecimal(input);
            // A zero input shows the guide price as the sale price and hides the difference line,
            // clearing price.
            if (inputBigDecimal.doubleValue() == 0) {
                price = null;
                ViewUtils.setText(salePriceTv, "销售价：" + Arith.getFormat(guidePrice) + "万");
                appendLL.setVisibility(View.GONE);
                return;
            }
            switch (currentTab) {
                case 1:
                    price = inputBigDecimal;
                    // With no guide price, or a zero one, the input is stored as the price with no
                    // cap and no description.
                    if (guidePrice != null && guidePrice.doubleValue() != 0) {
                        //控制最高价格为指导价的2倍
                        if (Arith.compareTo(Arith.multiply(guidePrice, new BigDecimal(2)), inputBigDecimal) == -1) {
                            toast("直接报价不超过指导价2倍");
                            resetView();
                            return;
                        }
                        // The difference is guide minus input, so a price above the guide gives a
                        // negative value shown by its absolute size: guide 20 with input 22 gives
                        // 上2万, and input 18 gives 下2万.
                        BigDecimal firstPayment = Arith.subtract(guidePrice, inputBigDecimal);
                        if (Arith.compareTo(guidePrice, inputBigDecimal) == -1) {
                            if (firstPayment != null) {
                                differencePrice = "上" + Arith.getFormat(firstPayment.abs()) + "万";
                                ViewUtils.setText(appendText, differencePrice);
                            }
                        } else if (Arith.compareTo(guidePrice, inputBigDecimal) == 0) {
                            differencePrice = "";
                            appendLL.setVisibility(View.GONE);
                        } else {
                            differencePrice = "下" + Arith.getFormat(firstPayment) + "万";
                            ViewUtils.setText(appendText, differencePrice);
                        }
                    }
                    break;
                case 2:
                    //优惠金额
                    if (Arith.compareTo(guidePrice, inputBigDecimal) == -1) {
                        toast("优惠金额不超过指导价");
                        resetView();
                        return;
                    }
                    price = Arith.subtract(guidePrice, inputBigDecimal);
                    ViewUtils.setText(salePriceTv, "销售价：" + Arith.subtract2String(guidePrice, inputBigDecimal) + "万");
                    differencePrice = "下" + Arith.getFormat(inputBigDecimal) + "万";
                    ViewUtils.setText(appendText, differencePrice);
                    break;
                case 3:
                    // The markup is capped at the guide price itself; guide 20 with input 3 gives
                    // 23 and 上3万.
                    if (Arith.compareTo(guidePrice, inputBigDecimal) == -1) {
                        toast("加价金额不超过指导价");
                        resetView();
                        return;
                    }
                    price = Arith.add(guidePrice, inputBigDecimal);
                    ViewUtils.setText(salePriceTv, "销售价：" + Arith.add2String(guidePrice, inputBigDecimal) + "万");
                    differencePrice = "上" + Arith.getFormat(inputBigDecimal) + "万";
                    ViewUtils.setText(appendText, differencePrice);
                    break;
                case 4:
                    // Points are percentages of the guide price: input 5 with guide 20 gives 20 ×
                    // (1 − 5/100) = 19 and 下5点; more than 100 points is rejected.
                    if (inputBigDecimal.doubleValue() > 100) {
                        toast("优惠点数不超过100");
                        resetView();
                        return;
                    }
                    BigDecimal result4 = Arith.divide(inputBigDecimal, new BigDecimal(100));
                    BigDecimal bigDecimal5 = Arith.subtract(new BigDecimal(1), result4);
                    String strPrice4 = Arith.multiply2String(guidePrice, bigDecimal5);
                    price = Arith.multiply(guidePrice, bigDecimal5);
                    ViewUtils.setText(salePriceTv, "销售价：" + strPrice4 + "万");
                    differencePrice = "下" + Arith.getFormat(inputBigDecimal) + "点";
                    ViewUtils.setText(appendText, differencePrice);
                    break;
                case 5:
                    if (inputBigDecimal.doubleValue() > 100) {
                        toast("上涨点数不超过100");
                        resetView();
                        return;
                    }
                    // Works like tab 4 but upward: input 5 with guide 20 gives 20 × 1.05 = 21 and
                    // 上5点.
                    BigDecimal result5 = Arith.divide(inputBigDecimal, new BigDecimal(100));
                    BigDecimal bigDecimal6 = Arith.add(new BigDecimal(1), result5);
                    String strPrice5 = Arith.multiply2String(guidePrice, bigDecimal6);
                    price = Arith.multiply(guidePrice, bigDecimal6);
                    ViewUtils.setText(salePriceTv, "销售价：" + strPrice5 + "万");
                    differencePrice = "上" + Arith.getFormat(inputBigDecimal) + "点";
                    ViewUtils.setText(appendText, differencePrice);
                    break;
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Reads the box text through ViewUtils and parses it only when the edit left something
            // in the box.
            String input = ViewUtils.getViewValue(inputContent);
            if (editable.length() > 0) {
                if (!TextUtils.isEmpty(input)) {
                    // A trailing decimal point is stripped before parsing, so "12." is read as 12;
                    // replace removes every point, so the second emptiness check catches an input
                    // of just ".".
                    if (input.endsWith(".")) {
                        input = input.replace(".", "");
                    }
                    if (!TextUtils.isEmpty(input)) {
                        listener(input);
                    }
                }
            } else {
                // Emptying the box resets the form only if a value was processed before, which
                // also keeps the reset's own clearing from running again.
                if (canInput) {
                    resetView();
                }
            }
        }
    }


    /**
     * Shows msg centred, using the toast_custom layout with its tv text view.
     */
    private void toast(String msg) {
        ToastUtils.builder(context)
                .viewLayout(R.layout.toast_custom)
                .textViewId(R.id.tv)
                .message(msg)
                .gravity(Gravity.CENTER)
                .duration(3)
                .show();
    }
}
