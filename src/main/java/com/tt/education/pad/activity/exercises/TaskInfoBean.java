/*
 * Holds one exercise item's data as plain strings, with a family of nested holders for the content
 * of individual task kinds. The outer class's twelve String fields are filled by its only
 * constructor or by the setters, and are read back unchanged; toString prints all of them.
 * Task18Info and Task17 are static nested classes and can be created on their own. Task18, Task10,
 * Task09, Task08, Task04, Task03 and Task01Bean are inner classes, so each instance needs an
 * enclosing TaskInfoBean, as in outer.new Task09(...). No class here validates, copies or
 * transforms what it stores.
 */
package com.tt.education.pad.activity.exercises;

import java.util.List;

/**
 * There is no no-argument constructor, so every instance starts with all twelve values given at
 * once, and any of them may be null. Setters can change them afterwards.
 */
public class TaskInfoBean {
    @Override
    public String toString() {
        // Every value is wrapped in single quotes, null included. With id "7" and every other
        // field null, the result starts TaskInfoBean{id='7', questionTypeId='null', and ends
        // paperScoreType='null'}. A null field and the four-letter string "null" therefore print
        // the same way.
        return "TaskInfoBean{" +
                "id='" + id + '\'' +
                ", questionTypeId='" + questionTypeId + '\'' +
                ", scheduleId='" + scheduleId + '\'' +
                ", title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", questionContent='" + questionContent + '\'' +
                ", answerType='" + answerType + '\'' +
                ", answerContent='" + answerContent + '\'' +
                ", verifyStatus='" + verifyStatus + '\'' +
                ", homeworkQuestionResources='" + homeworkQuestionResources + '\'' +
                ", type='" + type + '\'' +
                ", paperScoreType='" + paperScoreType + '\'' +
                '}';
    }

    /**
     * Every field is a String, including id, type, answerType and verifyStatus. Callers compare
     * them with equals rather than ==, and parse them themselves if they need numbers.
     */
    private String id;
    private String questionTypeId;
    private String scheduleId;
    private String title;
    private String subTitle;
    private String questionContent;
    private String answerType;
    private String answerContent;
    private String verifyStatus;
    private String homeworkQuestionResources;
    private String type;
    private String paperScoreType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuestionTypeId() {
        return questionTypeId;
    }

    public void setQuestionTypeId(String questionTypeId) {
        this.questionTypeId = questionTypeId;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public String getAnswerType() {
        return answerType;
    }

    public void setAnswerType(String answerType) {
        this.answerType = answerType;
    }

    public String getAnswerContent() {
        return answerContent;


    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    public String getVerifyStatus() {
        return verifyStatus;
    }

    public void setVerifyStatus(String verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public String getHomeworkQuestionResources() {
        return homeworkQuestionResources;
    }

    public void setHomeworkQuestionResources(String homeworkQuestionResources) {
        this.homeworkQuestionResources = homeworkQuestionResources;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPaperScoreType() {
        return paperScoreType;
    }

    public void setPaperScoreType(String paperScoreType) {
        this.paperScoreType = paperScoreType;
    }

    /**
     * Arguments map to fields by position, in the same order that toString prints them. All twelve
     * are Strings, so swapping two arguments still compiles and goes unnoticed.
     */
    public TaskInfoBean(String id, String questionTypeId, String scheduleId,
                        String title, String subTitle, String questionContent,
                        String answerType, String answerContent, String verifyStatus,
                        String homeworkQuestionResources, String type, String paperScoreType) {
        this.id = id;
        this.questionTypeId = questionTypeId;
        this.scheduleId = scheduleId;
        this.title = title;
        this.subTitle = subTitle;
        this.questionContent = questionContent;
        this.answerType = answerType;
        this.answerContent = answerContent;
        this.verifyStatus = verifyStatus;
        this.homeworkQuestionResources = homeworkQuestionResources;
        this.type = type;
        this.paperScoreType = paperScoreType;

    }

    /**
     * Because it is static, it can be built with new TaskInfoBean.Task18Info(...) without an outer
     * TaskInfoBean. Its only constructor takes all four values.
     */
    public static class Task18Info {

        /**
         * The four Strings are taken by position (typeUser, type, urlInfo, textAnswer), so swapped
         * arguments compile without complaint.
         */
        public Task18Info(String typeUser, String type, String urlInfo, String textAnswer) {
            this.typeUser = typeUser;
            this.type = type;
            this.urlInfo = urlInfo;
            this.textAnswer = textAnswer;
        }

        private String typeUser;
        private String type;
        private String urlInfo;
        private String textAnswer;

        @Override
        public String toString() {
            // Quotes each value the same way the outer toString does, so a null urlInfo prints as
            // urlInfo='null'.
            return "Task18Info{" +
                    "typeUser='" + typeUser + '\'' +
                    ", type='" + type + '\'' +
                    ", urlInfo='" + urlInfo + '\'' +
                    ", textAnswer='" + textAnswer + '\'' +
                    '}';
        }

        public String getTypeUser() {
            return typeUser;
        }

        public void setTypeUser(String typeUser) {
            this.typeUser = typeUser;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrlInfo() {
            return urlInfo;
        }

        public void setUrlInfo(String urlInfo) {
            this.urlInfo = urlInfo;
        }

        public String getTextAnswer() {
            return textAnswer;
        }

        public void setTextAnswer(String textAnswer) {
            this.textAnswer = textAnswer;
        }
    }

    /**
     * As an inner class, each instance is tied to an enclosing TaskInfoBean and is created as
     * outer.new Task18(). It offers an empty constructor and a full eleven-argument one.
     */
    public class Task18 {


        @Override
        public String toString() {
            // Prints all eleven fields in their declaration order, each in single quotes, with
            // null shown as 'null'.
            return "Task18{" +
                    "num='" + num + '\'' +
                    ", typeUser='" + typeUser + '\'' +
                    ", video='" + video + '\'' +
                    ", beforePhoto='" + beforePhoto + '\'' +
                    ", questionSound='" + questionSound + '\'' +
                    ", questionText='" + questionText + '\'' +
                    ", questionSoundType='" + questionSoundType + '\'' +
                    ", middlePhoto='" + middlePhoto + '\'' +
                    ", answerSound='" + answerSound + '\'' +
                    ", answerText='" + answerText + '\'' +
                    ", afterPhoto='" + afterPhoto + '\'' +
                    '}';
        }

        /**
         * num is a String here, while Task10 declares its num as an Integer.
         */
        private String num;
        private String typeUser;
        private String video;
        private String beforePhoto;
        private String questionSound;
        private String questionText;
        private String questionSoundType;
        private String middlePhoto;
        private String answerSound;
        private String answerText;
        private String afterPhoto;

        /**
         * Leaves all eleven fields null until the setters fill them.
         */
        public Task18() {
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getTypeUser() {
            return typeUser;
        }

        public void setTypeUser(String typeUser) {
            this.typeUser = typeUser;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getBeforePhoto() {
            return beforePhoto;
        }

        public void setBeforePhoto(String beforePhoto) {
            this.beforePhoto = beforePhoto;
        }


        public String getQuestionSound() {
            return questionSound;
        }

        public void setQuestionSound(String questionSound) {
            this.questionSound = questionSound;
        }

        public String getQuestionText() {
            return questionText;
        }

        public void setQuestionText(String questionText) {
            this.questionText = questionText;
        }

        public String getQuestionSoundType() {
            return questionSoundType;
        }

        public void setQuestionSoundType(String questionSoundType) {
            this.questionSoundType = questionSoundType;
        }

        public String getMiddlePhoto() {
            return middlePhoto;
        }

        public void setMiddlePhoto(String middlePhoto) {
            this.middlePhoto = middlePhoto;
        }

        public String getAnswerSound() {
            return answerSound;
        }

        public void setAnswerSound(String answerSound) {
            this.answerSound = answerSound;
        }

        public String getAnswerText() {
            return answerText;
        }

        public void setAnswerText(String answerText) {
            this.answerText = answerText;
        }

        public String getAfterPhoto() {
            return afterPhoto;
        }

        public void setAfterPhoto(String afterPhoto) {
            this.afterPhoto = afterPhoto;
        }

        /**
         * The eleven Strings are assigned by position in the same order as the fields. A swapped
         * pair, such as questionSound and questionText, compiles and is stored as given.
         */
        public Task18(String num, String typeUser, String video,
                      String beforePhoto, String questionSound, String questionText,
                      String questionSoundType, String middlePhoto, String answerSound,
                      String answerText, String afterPhoto) {
            this.num = num;
            this.typeUser = typeUser;
            this.video = video;
            this.beforePhoto = beforePhoto;
            this.questionSound = questionSound;
            this.questionText = questionText;
            this.questionSoundType = questionSoundType;
            this.middlePhoto = middlePhoto;
            this.answerSound = answerSound;
            this.answerText = answerText;
            this.afterPhoto = afterPhoto;
        }
    }

    /**
     * Static, so new TaskInfoBean.Task17(photo, answerName) works without an outer instance. It
     * declares no toString, so printing it gives Object's class-name-and-hash form.
     */
    public static class Task17 {

        public Task17(String photo, String answerName) {
            this.photo = photo;
            this.answerName = answerName;
        }

        private String photo;
        private String answerName;

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getAnswerName() {
            return answerName;
        }

        public void setAnswerName(String answerName) {
            this.answerName = answerName;
        }
    }

    /**
     * An inner class with no declared constructor. The implicit default one still needs an
     * enclosing TaskInfoBean, and it leaves every field null.
     */
    public class Task10 {

        /**
         * Integer rather than int, so num may be null; unboxing a null num into an int throws
         * NullPointerException.
         */
        private Integer num;
        private String main;
        private String photo;
        /**
         * The list reference is stored exactly as passed to setAnswer. Later changes the caller
         * makes to that list show through getAnswer, and null is kept as null.
         */
        private List<AnswerDTO> answer;


        public Integer getNum() {
            return num;
        }

        public void setNum(Integer num) {
            this.num = num;
        }

        public String getMain() {
            return main;
        }

        public void setMain(String main) {
            this.main = main;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public List<AnswerDTO> getAnswer() {
            return answer;
        }

        public void setAnswer(List<AnswerDTO> answer) {
            this.answer = answer;
        }

        /**
         * Inner to Task10, so creating one needs a Task10 instance, as in task10.new AnswerDTO().
         * sort is a String, so comparing by it is lexicographic: "10" sorts before "2".
         */
        public class AnswerDTO {

            private String sort;
            private String text;

            public String getSort() {
                return sort;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }
        }
    }

    /**
     * The only constructor takes all four values, and as an inner class it is created through an
     * enclosing instance with outer.new Task09(num, photo, text, answer).
     */
    public class Task09 {
        @Override
        public String toString() {
            // Each value is quoted, so a Task09 built from nulls prints Task09{num='null',
            // photo='null', text='null', answer='null'}.
            return "Task09{" +
                    "num='" + num + '\'' +
                    ", photo='" + photo + '\'' +
                    ", text='" + text + '\'' +
                    ", answer='" + answer + '\'' +
                    '}';
        }

        public Task09(String num, String photo, String text, String answer) {
            this.num = num;
            this.photo = photo;
            this.text = text;
            this.answer = answer;
        }

        private String num;
        private String photo;
        private String text;
        private String answer;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }
    }

    /**
     * An inner class whose only constructor takes sort, text and photo in that order. It is
     * created through an enclosing TaskInfoBean.
     */
    public class Task08 {

        @Override
        public String toString() {
            // Prints sort, text and photo in field order, each quoted.
            return "Task08{" +
                    "sort='" + sort + '\'' +
                    ", text='" + text + '\'' +
                    ", photo='" + photo + '\'' +
                    '}';
        }

        public Task08(String sort, String text, String photo) {
            this.sort = sort;
            this.text = text;
            this.photo = photo;
        }

        private String sort;
        private String text;
        private String photo;

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }
    }

    /**
     * An inner class holding ten Strings. Its only constructor needs all of them and an enclosing
     * TaskInfoBean.
     */
    public class Task04 {

        /**
         * The ten parameters are assigned by position in the order they are listed. Since they are
         * all Strings, mixing up answerSound and answerText, or photo and titlePhoto, still
         * compiles.
         */
        public Task04(String num, String titleSound, String titlePhoto, String stem, String answerSoundType, String answerSound, String answerText, String photo, String text, String answer) {
            this.num = num;
            this.titleSound = titleSound;
            this.titlePhoto = titlePhoto;
            this.stem = stem;
            this.answerSoundType = answerSoundType;
            this.answerSound = answerSound;
            this.answerText = answerText;
            this.photo = photo;
            this.text = text;
            this.answer = answer;
        }



        private String num;
        private String titleSound;
        private String titlePhoto;
        private String stem;
        private String answerSoundType;
        private String answerSound;
        private String answerText;
        private String photo;
        private String text;
        private String answer;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getTitleSound() {
            return titleSound;
        }

        public void setTitleSound(String titleSound) {
            this.titleSound = titleSound;
        }

        public String getTitlePhoto() {
            return titlePhoto;
        }

        public void setTitlePhoto(String titlePhoto) {
            this.titlePhoto = titlePhoto;
        }

        public String getStem() {
            return stem;
        }

        public void setStem(String stem) {
            this.stem = stem;
        }

        public String getAnswerSoundType() {
            return answerSoundType;
        }

        public void setAnswerSoundType(String answerSoundType) {
            this.answerSoundType = answerSoundType;
        }

        public String getAnswerSound() {
            return answerSound;
        }

        public void setAnswerSound(String answerSound) {
            this.answerSound = answerSound;
        }

        public String getAnswerText() {
            return answerText;
        }

        public void setAnswerText(String answerText) {
            this.answerText = answerText;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }
    }


    /**
     * An inner class with the implicit default constructor. content, titlePhoto and titleSound
     * stay null until their setters run.
     */
    public class Task03 {


        private ContentDTO content;
        private String titlePhoto;
        private String titleSound;

        public String getTitleSound() {
            return titleSound;
        }

        public void setTitleSound(String titleSound) {
            this.titleSound = titleSound;
        }


        public String getTitlePhoto() {
            return titlePhoto;
        }

        public void setTitlePhoto(String titlePhoto) {
            this.titlePhoto = titlePhoto;
        }

        public ContentDTO getContent() {
            return content;
        }

        public void setContent(ContentDTO content) {
            this.content = content;
        }

        /**
         * Inner to Task03, so it is created as task03.new ContentDTO(). Its two lists stay null
         * until set, and they are stored by reference without copying.
         */
        public class ContentDTO {
            private List<AnswerDTO> answer;
            private List<AnswerDisDTO> answerDis;

            public List<AnswerDTO> getAnswer() {
                return answer;
            }

            public void setAnswer(List<AnswerDTO> answer) {
                this.answer = answer;
            }

            public List<AnswerDisDTO> getAnswerDis() {
                return answerDis;
            }

            public void setAnswerDis(List<AnswerDisDTO> answerDis) {
                this.answerDis = answerDis;
            }

            /**
             * A separate class from Task10.AnswerDTO despite the same name and fields. Instances
             * of one cannot be assigned to a variable of the other.
             */
            public class AnswerDTO {

                private String sort;
                private String text;

                public String getSort() {
                    return sort;
                }

                public void setSort(String sort) {
                    this.sort = sort;
                }

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }
            }

            /**
             * Has the same shape as the AnswerDTO beside it but is a distinct type, so answer and
             * answerDis lists cannot be swapped without converting their items.
             */
            public class AnswerDisDTO {

                private String sort;
                private String text;

                public String getSort() {
                    return sort;
                }

                public void setSort(String sort) {
                    this.sort = sort;
                }

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }
            }

        }
    }

    /**
     * An inner class whose only constructor takes all four values. titleSound and titlePhoto are
     * plain Strings here, not the TitleSoundDTO and TitlePhotoDTO classes declared further down.
     */
    public class Task01Bean {

        /**
         * optionDetail is stored by reference, so the same OptionDetailDTO may be shared by
         * several Task01Bean instances.
         */
        public Task01Bean(String layout, String titleSound, String titlePhoto, OptionDetailDTO optionDetail) {
            this.layout = layout;
            this.titleSound = titleSound;
            this.titlePhoto = titlePhoto;
            this.optionDetail = optionDetail;
        }


        private String layout;
        private String titleSound;
        private String titlePhoto;
        private OptionDetailDTO optionDetail;

        public String getLayout() {
            return layout;
        }

        public void setLayout(String layout) {
            this.layout = layout;
        }

        public String getTitleSound() {
            return titleSound;
        }

        public void setTitleSound(String titleSound) {
            this.titleSound = titleSound;
        }


        public String getTitlePhoto() {
            return titlePhoto;
        }

        public void setTitlePhoto(String titlePhoto) {
            this.titlePhoto = titlePhoto;
        }


        public OptionDetailDTO getOptionDetail() {
            return optionDetail;
        }

        public void setOptionDetail(OptionDetailDTO optionDetail) {
            this.optionDetail = optionDetail;
        }


        /**
         * Inner to Task01Bean, so it is created through a Task01Bean instance. The options list is
         * kept as given, null included.
         */
        public class OptionDetailDTO {


            private String main;
            private List<OptionsDTO> options;

            public String getMain() {
                return main;
            }

            public void setMain(String main) {
                this.main = main;
            }

            public List<OptionsDTO> getOptions() {
                return options;
            }

            public void setOptions(List<OptionsDTO> options) {
                this.options = options;
            }

            /**
             * Inner to OptionDetailDTO, so creating one needs that enclosing instance. All four
             * values are Strings that start as null.
             */
            public class OptionsDTO {

                private String name;
                private String photo;
                private String sound;
                private String text;

                @Override
                public String toString() {
                    // Prints name, text, photo and sound in that order, which differs from the
                    // order the fields are declared. Each value is quoted.
                    return "OptionsDTO{" +
                            "name='" + name + '\'' +
                            ", text='" + text + '\'' +
                            ", photo='" + photo + '\'' +
                            ", sound='" + sound + '\'' +
                            '}';
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }

                public String getPhoto() {
                    return photo;
                }

                public void setPhoto(String photo) {
                    this.photo = photo;
                }

                public String getSound() {
                    return sound;
                }

                public void setSound(String sound) {
                    this.sound = sound;
                }
            }

        }

        /**
         * Holds the two Strings oss and desc. As an inner class of Task01Bean, it is created
         * through a Task01Bean instance.
         */
        public class TitlePhotoDTO {

            private String oss;
            private String desc;

            public String getOss() {
                return oss;
            }

            public void setOss(String oss) {
                this.oss = oss;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }
        }

        /**
         * duration is a Double wrapper and may be null. Unboxing a null duration into a double
         * throws NullPointerException.
         */
        public class TitleSoundDTO {

            private String oss;
            private Double duration;

            public String getOss() {
                return oss;
            }

            public void setOss(String oss) {
                this.oss = oss;
            }

            public Double getDuration() {
                return duration;
            }

            public void setDuration(Double duration) {
                this.duration = duration;
            }
        }
    }
}
