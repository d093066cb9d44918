package com.garralin.landprotect_cq.contract;

import com.garralin.core.base.BasePresenter;
import com.garralin.core.base.BaseView;
import com.garralin.core.base.IModel;

/**
 * MVP contract for a web page picked by name from the server's web-info list (questionnaire,
 * help, points exchange).
 */
public interface QuestionaireContract {
    interface QuestionaireViewContract extends BaseView {
        void showQuestionare(String url);
    }

    interface QuestionairePresenterContract extends BasePresenter<QuestionaireViewContract> {
        void getUrl(String urlName);
    }

    interface QuestionaireModelContract extends IModel<QuestionairePresenterContract> {
    }
}
