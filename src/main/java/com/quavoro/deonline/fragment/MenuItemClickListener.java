/*
 * Turns a tap on the swipe menu into a delete request. Index 0 is the only item DeleteMenuCreator
 * adds. The row's message id is sent through fragment.deleteMessage, and canDelete and
 * deletePosition are then set for DeleteCallback to use when the reply arrives.
 */
package com.quavoro.deonline.fragment;

import com.quavoro.deonline.bean.MsgModel;
import com.quavoro.deonline.swipemenu.SwipeMenu;
import com.quavoro.quavoro.pulltorefresh.OnMenuItemClickListener;
import com.talriza.kit.utils.ui.AlertHelper;

    /**
     * 左滑菜单监听删除按钮
     */
    class MenuItemClickListener implements OnMenuItemClickListener {

        final MessageFragment fragment;

        MenuItemClickListener(MessageFragment messageFragment) {
            super();
            this.fragment = messageFragment;
        }

        @Override
        public void onMenuItemClick(int position, SwipeMenu menu, int index) {
            switch (index) {
                case 0:// 删除按钮按下
                    if (this.fragment.messages != null) {// 判断消息列表是否为空
                        // The swipe position is used directly as an index into messages, so the
                        // two must line up.
                        MsgModel msg = this.fragment.messages.get(position);

                        // 消息不为空时
                        if (msg != null) {
                            // 调用删除信息接口
                            if (this.fragment.canDelete) {
                                this.fragment.deleteMessage(msg.getId());
                                this.fragment.canDelete = false;
                                // The position is recorded after the request is issued;
                                // DeleteCallback reads it when the reply comes back.
                                this.fragment.deletePosition = position;
                            } else {
                                AlertHelper.showToast(this.fragment.context, "稍等片刻");
                            }
                        }
                    }
                    break;
            }
        }
    }
