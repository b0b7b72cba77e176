/*
 * Plain holder for one feedback item, giving who sent it, what they wrote and when, through
 * getters and setters.
 */
package com.belvoro.cssj.sources.model;

/**
 * 车源反馈
 */
public class FeedbackEntity {

    private String feedbackPerson; //反馈人
    private String feedback;       //反馈内容
    /**
     * A boxed Long, so it is null until set.
     */
    private Long createDate;       //反馈时间

    public String getFeedbackPerson() {
        return feedbackPerson;
    }

    public void setFeedbackPerson(String feedbackPerson) {
        this.feedbackPerson = feedbackPerson;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public Long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }
}
