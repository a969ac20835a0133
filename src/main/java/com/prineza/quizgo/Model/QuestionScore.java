/*
 * Holds five strings for one score record: the record key, user name, score, category key and
 * category name. ScoreDetail keeps only the records whose User equals the viewed user, and shows
 * their CategoryName and Score.
 */
package com.prineza.quizgo.Model;

/**
 * A user's last score in one category, stored under "Question_Score/<User>_<CategoryId>".
 */
public class QuestionScore {
    private String Question_Score, User, Score, CategoryId, CategoryName;

    public QuestionScore() {
    }

    public QuestionScore(String question_Score, String user, String score, String categoryId, String categoryName) {
        Question_Score = question_Score;
        User = user;
        Score = score;
        CategoryId = categoryId;
        CategoryName = categoryName;
    }

    public String getQuestion_Score() {
        return Question_Score;
    }

    public String getUser() {
        return User;
    }

    public String getScore() {
        return Score;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public String getCategoryName() {
        return CategoryName;
    }
}
