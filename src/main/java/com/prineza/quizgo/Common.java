/*
 * Holds app-wide static state shared between screens: the signed-in user, the loaded question
 * list, and the selected theory and category identifiers.
 */
package com.prineza.quizgo;

import com.prineza.quizgo.Model.Question;
import com.prineza.quizgo.Model.User;

import java.util.ArrayList;
import java.util.List;

public class Common {
    public static User currentUser ;

    public static List<Question> list_question = new ArrayList<>();
    public static String TheoryID;
    public static String CategoryId;
    public static String CategoryName;
}
