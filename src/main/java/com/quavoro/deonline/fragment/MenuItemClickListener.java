package com.quavoro.deonline.fragment;

import com.quavoro.deonline.bean.MsgModel;
import com.quavoro.deonline.swipemenu.SwipeMenu;
import com.quavoro.quavoro.pulltorefresh.OnMenuItemClickListener;
import com.talriza.kit.utils.ui.AlertHelper;

    /**
     * 左滑菜单监听删除按钮
     */
    class MenuItemClickListener implements OnMenuItemClickListener {

        final MessageFragment outer;

        MenuItemClickListener(MessageFragment messageFragment) {
            super();
            this.outer = messageFragment;
        }

        @Override
        public void onMenuItemClick(int position, SwipeMenu menu, int index) {
            switch (index) {
                case 0:// 删除按钮按下
                    if (this.outer.messages != null) {// 判断消息列表是否为空
                        MsgModel msg = this.outer.messages.get(position);

                        // 消息不为空时
                        if (msg != null) {
                            // 调用删除信息接口
                            if (this.outer.canDelete) {
                                this.outer.deleteMessage(msg.getId());
                                this.outer.canDelete = false;
                                this.outer.deletePosition = position;
                            } else {
                                AlertHelper.showToast(this.outer.context, "稍等片刻");
                            }
                        }
                    }
                    break;
            }
        }
    }
