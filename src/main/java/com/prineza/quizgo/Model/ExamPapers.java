/*
 * Holds one exam's id, name and image link. ExamsList builds each one through the three-argument
 * constructor from the exam_id, exam_name and exam_imageurl keys of the back-end reply.
 */
package com.prineza.quizgo.Model;

/**
 * One exam of the past paper list.
 */
public class ExamPapers {
    private String id, name, imageurl;

    public ExamPapers() {
    }

    public ExamPapers(String id, String name, String imageurl) {
        this.id = id;
        this.name = name;
        this.imageurl = imageurl;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageurl() {
        return imageurl;
    }
}
