/*
 * Handles the reply that loads an expert's profile. The JSON becomes a ResponseEntity of
 * UserModel. On an ok reply the user is stored on the activity, the collect label, header and
 * personal info are shown, the pager gets two or three tabs depending on the user type, and the
 * experience and evaluation lists receive their data. The progress indicator is hidden after both
 * success and failure.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.adapter.EvaluateAdapter;
import com.quavoro.deonline.adapter.ExperienceAdapter;
import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.bean.UserExperienceModel;
import com.quavoro.deonline.bean.UserModel;
import com.quavoro.deonline.bean.UserProductCommentModel;
import com.quavoro.deonline.callback.ResponseCallback;
import com.quavoro.deonline.utils.GsonUtils;
import com.talriza.kit.utils.util.Out;

import java.util.List;

class ExpertCallback extends ResponseCallback {

    final ActivityExpert activity;

    ExpertCallback(ActivityExpert activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object t) {
        Out.info("response", t.toString());

        ExpertResponseType type = new ExpertResponseType(
                this);
        ResponseEntity<UserModel> response = GsonUtils
                .ConvertResponseEntity(t.toString(), type);
        // Nothing on the screen is filled when the reply is not ok; only the progress indicator is
        // hidden.
        if (response.isOk()) {
            activity.user = response.getData();

            // Both lists are read up front and handed to the adapters further down.
            List<UserExperienceModel> experiences = activity.user
                    .getUserExperienceList();

            List<UserProductCommentModel> comments = activity.user
                    .getUserProductCommentList();
            // IsCollect 0 picks the not-collected label; any other value shows the collected
            // label.
            if (activity.user.IsCollect == 0) {
                activity.collectButton.setText("+ 收藏");
            } else {
                activity.collectButton.setText("已收藏");
            }
            activity.showExpertHeader();
            activity.showPersonalInfo();
            // The literal is the receiver of equals, so a null user type takes the else branch
            // instead of throwing.
            if ("商户".equals(activity.user.getUserType())) {

                // Pages and titles are appended in matching order so that the adapter's index
                // lookups line up. This branch adds a third shop page and is the only one that
                // shows company info.
                activity.pageViews.add(activity.experienceView);
                activity.pageViews.add(activity.evaluateView);
                activity.pageViews.add(activity.shopView);
                activity.pageTitles.add("过往经历");
                activity.pageTitles.add("他的评价");
                activity.pageTitles.add("他的店铺");
                activity.pager.setAdapter(new ExpertBusinessPagerAdapter(this));
                activity.showCompanyInfo();

            } else {

                // Any other user type gets two tabs and the personal adapter.
                activity.pageViews.add(activity.experienceView);
                activity.pageViews.add(activity.evaluateView);
                activity.pageTitles.add("过往经历");
                activity.pageTitles.add("他的评价");
                activity.pager.setAdapter(new ExpertPersonalPagerAdapter(this));
            }

            // An existing adapter is reused and given the new lists; only when none exists is one
            // created and attached to the list view.
            if (activity.experienceAdapter != null) {

                activity.experienceAdapter.setExperiences(experiences);
                activity.experienceAdapter.notifyDataSetChanged();

            } else {
                activity.experienceAdapter = new ExperienceAdapter(
                        ActivityExpert.instance, experiences);
                activity.experienceList.setAdapter(activity.experienceAdapter);
            }

            // The evaluation list follows the same reuse-or-create rule as the experience list.
            if (activity.evaluateAdapter != null) {
                activity.evaluateAdapter.setComments(comments);
                activity.evaluateAdapter.notifyDataSetChanged();
            } else {
                activity.evaluateAdapter = new EvaluateAdapter(
                        ActivityExpert.instance, comments);
                activity.evaluateList.setAdapter(activity.evaluateAdapter);
            }
        }

        // Runs whether or not the reply was ok, so the indicator does not stay visible after a
        // rejected request.
        activity.showProgress(false);

        // The superclass handler runs last, after the screen has been updated.
        super.onSuccess(t);

    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        super.onFailure(t, strMsg);
        activity.showProgress(false);
    }
}
