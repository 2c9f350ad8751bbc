/*
 * Draws a vertical picker wheel of text items supplied by a WheelAdapter, with the current item in
 * a centered band, an optional label to its right, and shaded strips at the top and bottom. Items
 * around currentItem are rendered as one multi-line StaticLayout shifted by scrollOffset. scrollBy
 * turns the accumulated pixel offset into item changes, and finishScrolling snaps what remains
 * with a Scroller run whose messages go to handler. Scrolling listeners hear start and finish once
 * per scroll, and changed listeners hear each currentItem change. clearLayouts drops the layouts
 * whenever the item or content changes, and measure or draw rebuilds them lazily.
 */
package com.talriza.kit.utils.ui.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.talriza.kit.DrawableRes;
import com.talriza.kit.utils.util.DisplayUtil;

import java.util.LinkedList;
import java.util.List;

/**
 * Numeric wheel view.
 */
public class WheelView extends View 
{

    /**
     * Gradient stops shared by topShadow and bottomShadow. The two run in opposite orientations,
     * so the first stop lies at the outer edge of each strip.
     */
    private static final int[] SHADOWS_COLORS = new int[] {-0xeeeeef, 0xaaaaaa, 0xaaaaaa };

    // 用作可选加权的填充（字体大小的1/5）;
    private final int padding = this.textSize / 5;

    // 滚动
    Scroller scroller;
    /**
     * Pixel shift of the drawn items from the rest position of currentItem; positive values move
     * the text down. scrollBy turns each whole itemHeight of it into an item change and keeps only
     * the remainder.
     */
    int scrollOffset; // 滚动的偏移量
    /**
     * Offset at which the last scroll() run began; finishScrolling resets it to 0.
     */
    int scrollStart;
    /**
     * Decides whether the current item is drawn inside itemLayout (true) or separately in
     * selectedLayout (false).
     */
    boolean scrolling; // 是否正在滚动

    // 适配器
    WheelAdapter adapter = null;

    // 指定数字滚轮的当前值
    int currentItem = 0;

    private int itemsWidth = 0;
    private int labelWidth = 0; // 标签文字的宽度
    /**
     * Read only when the paints are first created, so it must be set before the first measure to
     * take effect.
     */
    public int textSize;  // 文字大小
    
    // 在滚轮中可见项的数量
    private int visibleItems = 5;

    /**
     * Stays 0 until getItemHeight can derive it from itemLayout; after that it is cached and never
     * recomputed.
     */
    private int itemHeight = 0; // 单个文本的高度

    // 绘图方式
    private TextPaint itemPaint;  // 用来画文字
    /**
     * Draws the label and also the selected item text.
     */
    private TextPaint labelPaint;  // 用来画对齐组件标签

    //中间选中区域的图片
    private Drawable centerDrawable;

    //上下的阴影
    private GradientDrawable topShadow;
    private GradientDrawable bottomShadow;

    // 布局
    private StaticLayout itemLayout;
    private StaticLayout labelLayout;
    /**
     * Holds only the current item; it is null while scrolling, when itemLayout shows that item
     * instead.
     */
    private StaticLayout selectedLayout;

    // 指定对齐的标签
    private String label;

    // 是否循环滚动
    boolean cyclic = false;

    // 当前项变化监听器
    private List<WheelChangedListener> changedListeners = new LinkedList<WheelChangedListener>();

    // 滚动状态监听器
    private List<WheelScrollingListener> scrollingListeners = new LinkedList<WheelScrollingListener>();

    //手势检测
    private GestureDetector gestureDetector;
    private GestureDetector.SimpleOnGestureListener gestureListener = new WheelGestureListener(this);

    //滚动消息
    final int scrollMessage = 0;

    //定位信息
    private final int justifyMessage = 1;

    //处理程序
    Handler handler = new WheelHandler(this);

    public WheelView(Context context) 
    {
        super(context);
        initialize(context);
    }

    public WheelView(Context context, AttributeSet attrs) 
    {
        super(context, attrs);
        initialize(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) 
    {
        super(context, attrs, defStyle);
        initialize(context);
    }

    // 用于获取屏幕密度
    Context context;

    private void initialize(Context context) 
    {
    	this.context = context;

    	// 监听滚动事件
        gestureDetector = new GestureDetector(context, gestureListener);
        // With long-press off, a press held in place is not reported as a long press, and later
        // moves still reach the scroll callback.
        gestureDetector.setIsLongpressEnabled(false);
        scroller = new Scroller(context);
        
    }

    //清除布局
    private void clearLayouts()
    {
        // Dropping both layouts makes the next measure or draw rebuild them around currentItem.
        // scrollOffset resets because it was relative to the old item. labelLayout stays, since it
        // does not depend on the item.
        itemLayout = null;
        selectedLayout = null;
        scrollOffset = 0;
    }

    /**
     * Animates toward a point `items` rows away by running the Scroller from the present offset to
     * items*itemHeight. For example, itemHeight 40, items 3 and offset 10 give startY 10 and dy
     * 110. forceFinished first drops any run in progress, and scrollMessage is then posted to
     * handler.
     */
    public void scroll(int items, int time) 
    {
        scroller.forceFinished(true);

        scrollStart = scrollOffset;
        int distance = items * getItemHeight();

        scroller.startScroll(0, scrollStart, 0, distance - scrollStart, time);
        setNextMessage(scrollMessage);
        startScrolling();
    }


    //停止滚动并刷新
    void stopScrolling() 
    {
        // Listeners hear onScrollingFinished only if a scroll was active. The layouts are cleared
        // either way, so the current item is redrawn in selectedLayout.
        if (scrolling) 
        {
            notifyScrollingFinished();
            scrolling = false;
        }
        clearLayouts();
        invalidate();
    }

    //开始滚动
    final void startScrolling() 
    {
        // The guard means listeners get one onScrollingStarted per scroll, however many times this
        // is called.
        if (!scrolling) 
        {
            scrolling = true;
            notifyScrollingStarted();
        }
    }

    //结束滚动，对齐到最近的项
    final void finishScrolling() 
    {
        // Without an adapter this does nothing.
        if (adapter != null) 
        {
            scrollStart = 0;
            int offset = scrollOffset;
            int itemHeight = getItemHeight();
            boolean needToIncrease = offset > 0 ? currentItem < adapter
                    .getItemsCount() : currentItem > 0;

            // Past half an item, the offset is moved one item plus a pixel toward the other side,
            // so the snap lands on the neighbour. With itemHeight 40, offset 25 becomes -16, while
            // offset 15 is left as is.
            if ((cyclic || needToIncrease) && Math.abs((float) offset) > (float) itemHeight / 2) 
            {
                if (offset < 0)
                    offset += itemHeight + 1;
                else
                    offset -= itemHeight + 1;
            }
            // More than 1 pixel left starts a 400 ms justify run over that distance; 1 pixel or
            // less counts as aligned and stops at once.
            if (Math.abs(offset) > 1) 
            {
                scroller.startScroll(0, 0, 0, offset, 400);
                setNextMessage(justifyMessage);
            } 
            else
                stopScrolling();
        }
    }

    //设置下一条消息
    final void setNextMessage(int message) 
    {
        // Removing both message kinds first leaves only the new message pending.
        cancelMessages();
        handler.sendEmptyMessage(message);
    }

    //取消信息
    final void cancelMessages()
    {
        handler.removeMessages(scrollMessage);
        handler.removeMessages(justifyMessage);
    }
    protected void notifyScrollingStarted() 
    {
        for (WheelScrollingListener l : scrollingListeners)
        {
            l.onScrollingStarted(this);
        }
    }
    protected void notifyScrollingFinished() 
    {
        for (WheelScrollingListener l : scrollingListeners) 
        {
            l.onScrollingFinished(this);
        }
    }
    protected void notifyScrollChanged(int oldValue, int newValue) 
    {
        for (WheelChangedListener l : changedListeners)
        {
            l.onChanged(this, oldValue, newValue);
        }
    }
    
    /**
     * 设置适配器
     */
    public void setAdapter(WheelAdapter adapter) 
    {
        this.adapter = adapter;
        clearLayouts();
        invalidate();
    }
    public WheelAdapter getAdapter() 
    {
        return adapter;
    }

    public void scrollToItem(int item, boolean animated) 
    {
        // Does nothing without an adapter or with no items. Out of range, a non-cyclic wheel
        // ignores the call and a cyclic one wraps; with 10 items, -2 becomes 8 and 12 becomes 2.
        if (adapter != null && adapter.getItemsCount() != 0) 
        {
            if (item < 0 || item >= adapter.getItemsCount()) 
            {
                if (!cyclic)
                    return;
                while (item < 0)
                    item += adapter.getItemsCount();
                item %= adapter.getItemsCount();
            }
            // The animated path only starts a scroll over the item difference; currentItem is not
            // changed here.
            if (animated)
                scroll(item - currentItem, 400);
            else
            {
                clearLayouts();
                int old = currentItem;
                currentItem = item;
                // Listeners are told even when item equals the old value.
                notifyScrollChanged(old, currentItem);
                invalidate();
            }
            invalidate();
        }
    }
    
    /**
     * 获取当前项
     */
    public int getCurrentItem() 
    {
        return currentItem;
    }
    /**
     * 设置当前项
     */
    public void setCurrentItem(int index) 
    {
        scrollToItem(index, false);
    }
    /**
     * 设置是否循环滚动
     */
    public void setCyclic(boolean cyclic) 
    {
        this.cyclic = cyclic;
        invalidate();
        clearLayouts();
    }

    public String getLabel() 
    {
        return label;
    }
    public void setLabel(String newLabel) 
    {
        // The label layout is rebuilt only when the text changes.
        if (label == null || !label.equals(newLabel)) 
        {
            this.label = newLabel;
            labelLayout = null;
            invalidate();
        }
    }

    public int getVisibleItems() 
    {
        return visibleItems;
    }
    public void setVisibleItems(int count) 
    {
        visibleItems = count;
        invalidate();
    }

    public void setInterpolator(Interpolator interpolator) 
    {
        // The running animation is finished before the Scroller is replaced, because the old
        // instance is not read after this.
        scroller.forceFinished(true);
        scroller = new Scroller(getContext(), interpolator);
    }
    
    /**
     * 获取单项的高度
     */
    final int getItemHeight() 
    {
        if (itemHeight != 0)
            return itemHeight;
        else if (itemLayout != null && itemLayout.getLineCount() > 2) {
            itemHeight = itemLayout.getLineTop(2) - itemLayout.getLineTop(1);
            return itemHeight;
        }
        return getHeight() / visibleItems;
    }

    private int getMaxTextLength() 
    {
        WheelAdapter adapter = getAdapter();
        if (adapter == null)
            return 0;
        // A positive adapter maximum wins. Otherwise the longest text is taken from items
        // currentItem - visibleItems/2 (at least 0) up to but not including currentItem +
        // visibleItems; for current 10 and 5 visible items, that is items 8 to 14.
        int adapterLength = adapter.getMaximumLength();
        if (adapterLength > 0)
            return adapterLength;
        //计算最长字符串
        String maxText = null;
        int addItems = visibleItems / 2;
        for (int i = Math.max(currentItem - addItems, 0); i < Math.min(currentItem + visibleItems, adapter.getItemsCount()); i++) 
        {
            String text = adapter.getItem(i);
            if (text != null
                    && (maxText == null || maxText.length() < text.length()))
                maxText = text;
        }
        return maxText != null ? maxText.length() : 0;
    }
    /**
     * 创建文字的布局
     */
    private void createLayouts(int wItems, int wLabel) {
        // itemLayout is rebuilt when it is missing or wider than wItems, and otherwise widened in
        // place. Texts are right-aligned next to a label and centered without one.
        if (itemLayout == null || itemLayout.getWidth() > wItems)
            itemLayout = new StaticLayout(buildItemsText(scrolling),
                    itemPaint, wItems, wLabel > 0 ? Layout.Alignment.ALIGN_OPPOSITE
                            : Layout.Alignment.ALIGN_CENTER, 1, 15, false);
        else
            itemLayout.increaseWidthTo(wItems);
        // While scrolling, the current item is part of itemLayout, so selectedLayout is dropped.
        // Once the wheel is still, the current item moves to selectedLayout, drawn with
        // labelPaint.
        if (!scrolling && (selectedLayout == null || selectedLayout.getWidth() > wItems)) 
        {
            String text = getAdapter() != null ? getAdapter().getItem(currentItem) : null;
            selectedLayout = new StaticLayout(text != null ? text : "", labelPaint, wItems,
                    wLabel > 0 ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER, 1, 15, false);
        } else if (scrolling) 
        {
            selectedLayout = null;
        } else 
        {
            selectedLayout.increaseWidthTo(wItems);
        }
        if (wLabel > 0) 
        {
            // 如果标签合适，无论创建还是扩大。
            if (labelLayout != null && labelLayout.getWidth() <= wLabel) 
            {
                labelLayout.increaseWidthTo(wLabel);
            } else {
                labelLayout = new StaticLayout(label, labelPaint, wLabel, Layout.Alignment.ALIGN_NORMAL, 1, 15, false);
            }
        }
    }

    //计算宽度
    private int measureWidth(int size, int mode)
    {
        // Computes the item column width and label width, stores them in itemsWidth and
        // labelWidth, builds the layouts as a side effect and returns the view width. Paints must
        // exist first because the widths are measured with them.
        initPaintsAndDrawables();
        int width = size;
        //Text item width
        int maxLength = getMaxTextLength();
        if (maxLength > 0) 
        {
            float textWidth = FloatMath.ceil(Layout.getDesiredWidth("0",
                    itemPaint));
            // Every character is assumed to be as wide as "0". For example, maxLength 4 with a 12
            // px digit gives 48, and the 10 below makes 58.
            itemsWidth = (int) (maxLength * (textWidth < 0 ? 0 : textWidth));
            
        } else
            itemsWidth = 0;
        
        itemsWidth += 10;
       
        // 标签有关的宽度
        labelWidth = 0;
        if (label != null && label.length() > 0) 
        {
            labelWidth = (int) FloatMath.ceil(Layout.getDesiredWidth(label, labelPaint));
        }
      
        boolean recalculate = false;
        if (mode == MeasureSpec.EXACTLY)
           recalculate = true;
        else 
        {
            // Adds 20 px of slack, plus an 8 px gap when a label sits to the right. drawLabels
            // places the label 8 px past the item column, and onDraw shifts the content 10 px
            // right.
            width = itemsWidth + labelWidth + 20;
            if (labelWidth > 0) 
            {
                width += 8;
            }

            //检查我们的宽度
            width = Math.max(width, getSuggestedMinimumWidth());
            if (mode == MeasureSpec.AT_MOST && size < width) 
            {
                width = size;
                recalculate = true;
            }
        }
        if (recalculate) 
        {
            // When fitting a given width, 28 px are kept for slack and gap, and the rest is split
            // between items and label in proportion to their natural widths. For example, width
            // 128 with items 58 and label 42 gives 100 px, split 58 and 42. Without a label, the
            // items take width - 20.
            int pureWidth = width - 8-20;
            if (pureWidth <= 0) 
            {
                labelWidth = itemsWidth = 0;
            }
            if (labelWidth > 0)
            {
                double newWidthItems = (double) itemsWidth * pureWidth/ (itemsWidth + labelWidth);
                itemsWidth = (int)newWidthItems;
                labelWidth = pureWidth - itemsWidth;
            } else 
            {
                itemsWidth = pureWidth + 8;
            }
        }
        
        if (itemsWidth > 0) 
        {
            createLayouts(itemsWidth, labelWidth);
        }
        
        return width;
    }
    
    private int computeHeight(Layout layout)
    {
        // Returns visibleItems rows minus the top and bottom padding and the 15 px extra spacing
        // of the last line, but no less than the suggested minimum. For example, itemHeight 50 and
        // 5 items give 235 when padding is 0. A missing layout yields 0.
        return layout == null ? 0 : Math.max(getItemHeight() * visibleItems
                - padding * 2 - 15, getSuggestedMinimumHeight());
    }
    /**
     * 创建绘图方式和绘制组件
     */
    private void initPaintsAndDrawables() 
    {
        // Paints are created once, so textSize and density are read only on the first call; later
        // changes to textSize do not reach them.
        if (itemPaint == null) 
        {
            itemPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
            itemPaint.density = DisplayUtil.getScreenDensity(context);
            itemPaint.setTextSize(textSize);
        }
        if (labelPaint == null)
        {
            labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
            labelPaint.density = DisplayUtil.getScreenDensity(context);
            labelPaint.setTextSize(textSize);
            //设置阴影
            labelPaint.setShadowLayer(0.1f, 0, 0.1f, 0xFFC0C0C0);
        }
        //Fading edges
        if (centerDrawable == null) 
        {
            centerDrawable = getContext().getResources().getDrawable(DrawableRes.wheel_val);
        }
        if (topShadow == null) 
        {
            topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,SHADOWS_COLORS);
        }
        if (bottomShadow == null) 
        {
            bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,SHADOWS_COLORS);
        }
        // The background is set again on every call, which means on every width measure.
        setBackgroundResource(DrawableRes.wheel_bg);
    }
    /**
     * 获取数字的文字
     * @param index - 这个项目的指数
     * @return 项目文字，如果输入到指数空
     */
    private String getItemText(int index) 
    {
        // Returns null with no adapter, no items, or an out-of-range index on a non-cyclic wheel.
        // A cyclic wheel wraps, so with 10 items -3 gives 7 and 13 gives 3.
        if (adapter == null || adapter.getItemsCount() == 0)
        {
            return null;
        }
        int count = adapter.getItemsCount();
        if ((index < 0 || index >= count) && !cyclic) 
        {
            return null;
        } else
        {
            while (index < 0) 
            {
                index = count + index;
            }
        }
        index %= count;
        return adapter.getItem(index);
    }

    //创建建一个字符串为项目创建StaticLayout
    private String buildItemsText(boolean useCurrent)
    {
        StringBuilder itemsText = new StringBuilder();
        // Covers visibleItems/2 + 1 rows on each side, so 5 visible items give 7 lines, from
        // currentItem - 3 to currentItem + 3. The current item sits on line addItems.
        int addItems = visibleItems / 2 + 1;
        
        //文本项
        for (int i = currentItem - addItems; i <= currentItem + addItems; i++) 
        {
            // Unless useCurrent is set, the current item's line is left empty because
            // selectedLayout draws it. Missing items also leave empty lines, so each line keeps
            // its distance from the current item.
            if (useCurrent || i != currentItem) 
            {
                String text = getItemText(i);
                if (text != null) 
                {
                    itemsText.append(text);
                }
            }
            if (i < currentItem + addItems) 
            {
                itemsText.append("\n");
            }
        }
        return itemsText.toString();
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
    {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        
        int width = widthSize;
        int height = heightSize;
       
        //测量宽度
        width = measureWidth(widthSize, widthMode);
        
        //测量高
        if (heightMode != MeasureSpec.EXACTLY) 
        {
            // Height follows the item layout unless the parent fixes it, and AT_MOST caps it at
            // the offered size.
            int heightLayout = computeHeight(itemLayout);
            height = heightLayout;
            if (heightMode == MeasureSpec.AT_MOST)
            {
                height = Math.min(heightLayout, heightSize);
            }
        }
        
        setMeasuredDimension(width, height);
    }
    
    @Override
    protected void onDraw(Canvas canvas) 
    {
        super.onDraw(canvas);

        // After clearLayouts, the layouts are rebuilt here. With no item width known yet, a full
        // measure runs at the current width; otherwise the stored widths are used, with negatives
        // raised to 1.
        if (itemLayout == null) 
        {
            if (itemsWidth == 0) 
            {
                measureWidth(getWidth(), MeasureSpec.EXACTLY);
            } else 
            {
                if (itemsWidth < 0) {
                    itemsWidth = 1;
                }
                if (labelWidth < 0) {
                    labelWidth = 1;
                }
                createLayouts(itemsWidth, labelWidth);
            }
        }
        if (itemsWidth > 0) 
        {
            canvas.save();
          
            // Text is drawn 10 px in from the left, matching the horizontal slack in measureWidth,
            // and raised by padding. The center band and shadows are drawn afterwards, so they
            // paint over the text.
            canvas.translate(10, -padding);
            drawItemsText(canvas);

            drawLabels(canvas); 
            canvas.restore();
        }
        drawCenterDrawable(canvas);
        drawShadows(canvas);
    }
    /**
     * 绘制中间选中区域
     */
    private void drawCenterDrawable(Canvas canvas) 
    {
        int center = getHeight() / 2;
        int offset = getItemHeight() / 2;

        // A band one item tall is centered on the view; for example, height 250 and itemHeight 50
        // give 100 to 150.
        centerDrawable.setBounds(0, center - offset, getWidth(), center + offset);

        centerDrawable.draw(canvas);
    }

    /**
     * 绘制标签
     */
    private void drawLabels(Canvas canvas) 
    {
        labelPaint.setColor(0xF0000000);
        labelPaint.drawableState = getDrawableState();

        Rect bounds = new Rect();
        // The current item sits on line visibleItems/2 + 1, and drawItemsText shifts everything up
        // one line, so line visibleItems/2 marks the center row.
        itemLayout.getLineBounds(visibleItems / 2, bounds);

        //绘制“标签”文本
        if (labelLayout != null) 
        {
            canvas.save();
            // The label sits 8 px right of the item column on the center row and does not move
            // with scrollOffset, while the selected text does.
            canvas.translate(itemLayout.getWidth() + 8, bounds.top);
            labelLayout.draw(canvas);
            canvas.restore();
        }

        //绘制选择文字
        if (selectedLayout != null) 
        {

            canvas.save();
            canvas.translate(0, bounds.top + scrollOffset);
            selectedLayout.draw(canvas);
            canvas.restore();
        }

    }
    /**
     * 绘制上下阴影
     */
    private void drawShadows(Canvas canvas) 
    {
        // Each strip is one row tall (height / visibleItems), placed at the top and bottom edges.
        topShadow.setBounds(0, 0, getWidth(), getHeight() / visibleItems);
        topShadow.draw(canvas);
        bottomShadow.setBounds(0, getHeight() - getHeight() / visibleItems, getWidth(), getHeight());
        bottomShadow.draw(canvas);
    }
    /**
     * 绘制的项
     */
    private void drawItemsText(Canvas canvas) 
    {
        canvas.save();
        int top = itemLayout.getLineTop(1);
        canvas.translate(0, - top + scrollOffset);
        itemPaint.setColor(0xFF000000);
        itemPaint.drawableState = getDrawableState();
        itemLayout.draw(canvas);
        canvas.restore();
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) 
    {
        WheelAdapter adapter = getAdapter();
        if (null != adapter) 
        {
            // Events go to the gesture detector first, and an ACTION_UP it does not consume snaps
            // the wheel to the nearest item. true is returned even without an adapter.
            if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) 
            {
                finishScrolling();
            }
        }

        return true;
    }
    /**
     * Adds a pixel delta and converts each whole itemHeight of the total into an item step;
     * positive offsets move toward lower indices. An adapter must be set before this is called.
     */
    void scrollBy(int offset)
    {
        //滚动增量
    	
        scrollOffset += offset;
        int height = getItemHeight();
        // Integer division truncates toward zero, so offset 95 with height 40 gives count 2 and
        // pos currentItem - 2, leaving 15 px.
        int count = scrollOffset / height;
        //滚动到指定项目
        int pos = currentItem - count;
       
        
        if (cyclic && adapter.getItemsCount() > 0) 
        {
            while (pos < 0) 
            {
                pos += adapter.getItemsCount();
            }
            pos %= adapter.getItemsCount();
        } 
        else if (scrolling) 
        {
            // While scrolling, a non-cyclic wheel stops at the ends, and count is cut to the steps
            // actually taken so the untaken distance stays in scrollOffset. For example, from
            // currentItem 1, pos -1 becomes 0 with count 1.
            if (pos < 0) 
            {
                count = currentItem;
                pos = 0;
            } else if (pos >= adapter.getItemsCount()) 
            {
                count = currentItem - adapter.getItemsCount() + 1;
                pos = adapter.getItemsCount() - 1;
            }
        } else 
        {
            //修复位置 [0..itemsCount - 1]
            pos = Math.min(Math.max(pos, 0), adapter.getItemsCount() - 1);
        }
        
        // scrollToItem resets scrollOffset through clearLayouts, so the total is saved here and
        // the consumed whole items are subtracted afterwards.
        int offsetPos = scrollOffset;
        if (pos != currentItem) 
        {
            scrollToItem(pos, false);
        } else
        {
            invalidate();
        }
       
        //更新偏移量
        scrollOffset = offsetPos - count * getItemHeight();
        // An offset beyond the view height is folded to between one and two view heights; for
        // example, height 250 and offset 600 give 350.
        if (scrollOffset > getHeight()) 
        {
            scrollOffset = scrollOffset % getHeight() + getHeight();
        }
    }
}
