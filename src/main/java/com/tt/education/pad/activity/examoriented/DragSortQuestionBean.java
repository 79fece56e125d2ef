/*
 * Holds one letter tile of a drag-sort question: its character, and a hidden flag that the top
 * adapter's showLetter and hideLetter flip and that its binding turns into INVISIBLE or VISIBLE.
 */
package com.tt.education.pad.activity.examoriented;

public class DragSortQuestionBean {

    private String character;//字符
    private boolean isHidden;//是否隐藏

    @Override
    public String toString() {
        return "DragSortQuestionBean{" +
                "character='" + character + '\'' +
                ", isHidden=" + isHidden +
                '}';
    }

    public String getCharacter() {
        return character;
    }

    public void setCharacter(String character) {
        this.character = character;
    }

    public boolean isHidden() {
        return isHidden;
    }

    public void setHidden(boolean hidden) {
        isHidden = hidden;
    }

    public DragSortQuestionBean(String character, boolean isHidden) {
        this.character = character;
        this.isHidden = isHidden;
    }
}
