/*
 * Holds a name and a list of strings through plain getters and setters, storing and returning the
 * same list reference. DailyGoalBaseActivity keeps these records in its userRecords and kanaGroups
 * lists, and toString prints both fields.
 */
package com.dalvenor.learnjapaneselanguage.Utils;

import java.util.ArrayList;

public class UserRecord {
    String name;

    ArrayList<String> data;

    public ArrayList<String> getData() {
        return data;
    }

    public String getName() {
        return name;
    }

    public void setData(ArrayList<String> data) {
        this.data = data;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "User{" +
                "name='" + name + '\'' +
                ", data=" + data +
                '}';
    }
}
