/*
 * Mutable holder for one question, each part with a getter and setter. It keeps the category key,
 * the question text or image URL, four answer texts, the correct answer and the image flag.
 */
package com.prineza.quizgo.Model;

/**
 * One quiz question under "Questions". IsImageQuestion is "true" when Question holds an image URL.
 */
public class Question {
    private String CategoryId, Question, AnswerA, AnswerB, AnswerC, AnswerD, CorrectAnswer, IsImageQuestion;

    public Question() {
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
    }

    public String getQuestion() {
        return Question;
    }

    public void setQuestion(String question) {
        Question = question;
    }

    public String getAnswerA() {
        return AnswerA;
    }

    public void setAnswerA(String answerA) {
        AnswerA = answerA;
    }

    public String getAnswerB() {
        return AnswerB;
    }

    public void setAnswerB(String answerB) {
        AnswerB = answerB;
    }

    public String getAnswerC() {
        return AnswerC;
    }

    public void setAnswerC(String answerC) {
        AnswerC = answerC;
    }

    public String getAnswerD() {
        return AnswerD;
    }

    public void setAnswerD(String answerD) {
        AnswerD = answerD;
    }

    /**
     * Playing compares this string with the tapped button's text. It must equal one of the four
     * answer strings exactly, including case and spaces, or no answer earns points.
     */
    public String getCorrectAnswer() {
        return CorrectAnswer;
    }

    public void setCorrectAnswer(String correctAnswer) {
        CorrectAnswer = correctAnswer;
    }

    /**
     * Playing treats only the exact string "true" as an image question; null or any other value
     * shows the question as text.
     */
    public String getIsImageQuestion() {
        return IsImageQuestion;
    }

    public void setIsImageQuestion(String isImageQuestion) {
        IsImageQuestion = isImageQuestion;
    }
}
