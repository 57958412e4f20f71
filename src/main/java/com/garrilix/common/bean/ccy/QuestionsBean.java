package com.garrilix.common.bean.ccy;

import java.util.List;

/**
 * A question: its level number, the idiom with a gap and the characters to pick from.
 */
public class QuestionsBean {
    private int question_num;
    private String id;
    private String question;
    private List<String> options;

    public int getQuestion_num() { return question_num; }

    public String getId() { return id; }

    public String getQuestion() { return question; }

    public List<String> getOptions() { return options; }
}
