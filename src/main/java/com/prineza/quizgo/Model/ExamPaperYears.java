/*
 * Read-only holder of one paper year: its id, the year, a PDF link and an image link. Nothing here
 * sets the fields, and only the empty constructor exists.
 */
package com.prineza.quizgo.Model;

/**
 * One year's paper of an exam.
 */
public class ExamPaperYears {
    private String id, year, IPDFurl, imageurl;

    public ExamPaperYears() {
    }

    public String getId() {
        return id;
    }

    public String getYear() {
        return year;
    }

    public String getIPDFurl() {
        return IPDFurl;
    }

    public String getImageurl() {
        return imageurl;
    }
}
