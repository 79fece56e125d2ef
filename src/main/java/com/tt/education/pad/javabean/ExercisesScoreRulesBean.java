/*
 * Holds a nested tree of scoring-rule values: the outer object links one set of star-step values,
 * one split between speech and non-speech scoring, and one sound-scoring group, which in turn
 * links four value groups. No class here computes anything; each field is read and written only
 * through its getter and setter pair. None of these classes declares a constructor, so each gets
 * the implicit no-arg one, and every field starts as null, 0 or 0.0 until a setter runs. The
 * nested classes are static, so each can be created and filled on its own without an outer
 * instance.
 */
package com.tt.education.pad.javabean;

/**
 * The three child references are independent: setting one never creates or touches the others, so
 * any reader must expect each of them to be null until it is set.
 */
public class ExercisesScoreRulesBean {

    private PaperStandardBean paperStandard;
    private ScoreDistributeBean scoreDistribute;
    private SoundStandardBean soundStandard;
    /**
     * Concatenation calls toString on each child, so a null child appears as the text null. A set
     * child expands into its own braces, e.g. paperStandard=PaperStandardBean{halfStar=0, ...}.
     */
    @Override
    public String toString() {
        return "ExercisesScoreRulesBean{" +
                "paperStandard=" + paperStandard +
                ", scoreDistribute=" + scoreDistribute +
                ", soundStandard=" + soundStandard +
                '}';
    }
    public PaperStandardBean getPaperStandard() {
        return paperStandard;
    }

    public void setPaperStandard(PaperStandardBean paperStandard) {
        this.paperStandard = paperStandard;
    }

    public ScoreDistributeBean getScoreDistribute() {
        return scoreDistribute;
    }

    public void setScoreDistribute(ScoreDistributeBean scoreDistribute) {
        this.scoreDistribute = scoreDistribute;
    }

    public SoundStandardBean getSoundStandard() {
        return soundStandard;
    }

    public void setSoundStandard(SoundStandardBean soundStandard) {
        this.soundStandard = soundStandard;
    }

    /**
     * Ten int values, one per whole or half star step from half a star to five stars. The code
     * checks no range and no ordering between them, so any int, including a negative one, is
     * stored as given.
     */
    public static class PaperStandardBean {

        private int halfStar;
        private int threeStar;
        private int halfThreeStar;
        private int halfFourStar;
        private int oneStar;
        private int fourStar;
        private int twoStar;
        private int halfTwoStar;
        private int fiveStar;
        private int halfOneStar;
        /**
         * Lists the ten values in declaration order, which is not star order: threeStar comes
         * before oneStar. With nothing set, every value reads 0.
         */
        @Override
        public String toString() {
            return "PaperStandardBean{" +
                    "halfStar=" + halfStar +
                    ", threeStar=" + threeStar +
                    ", halfThreeStar=" + halfThreeStar +
                    ", halfFourStar=" + halfFourStar +
                    ", oneStar=" + oneStar +
                    ", fourStar=" + fourStar +
                    ", twoStar=" + twoStar +
                    ", halfTwoStar=" + halfTwoStar +
                    ", fiveStar=" + fiveStar +
                    ", halfOneStar=" + halfOneStar +
                    '}';
        }
        public int getHalfStar() {
            return halfStar;
        }

        public void setHalfStar(int halfStar) {
            this.halfStar = halfStar;
        }

        public int getThreeStar() {
            return threeStar;
        }

        public void setThreeStar(int threeStar) {
            this.threeStar = threeStar;
        }

        public int getHalfThreeStar() {
            return halfThreeStar;
        }

        public void setHalfThreeStar(int halfThreeStar) {
            this.halfThreeStar = halfThreeStar;
        }

        public int getHalfFourStar() {
            return halfFourStar;
        }

        public void setHalfFourStar(int halfFourStar) {
            this.halfFourStar = halfFourStar;
        }

        public int getOneStar() {
            return oneStar;
        }

        public void setOneStar(int oneStar) {
            this.oneStar = oneStar;
        }

        public int getFourStar() {
            return fourStar;
        }

        public void setFourStar(int fourStar) {
            this.fourStar = fourStar;
        }

        public int getTwoStar() {
            return twoStar;
        }

        public void setTwoStar(int twoStar) {
            this.twoStar = twoStar;
        }

        public int getHalfTwoStar() {
            return halfTwoStar;
        }

        public void setHalfTwoStar(int halfTwoStar) {
            this.halfTwoStar = halfTwoStar;
        }

        public int getFiveStar() {
            return fiveStar;
        }

        public void setFiveStar(int fiveStar) {
            this.fiveStar = fiveStar;
        }

        public int getHalfOneStar() {
            return halfOneStar;
        }

        public void setHalfOneStar(int halfOneStar) {
            this.halfOneStar = halfOneStar;
        }
    }

    /**
     * Two doubles for dividing a score between speech and non-speech parts. Nothing here requires
     * them to sum to a total or stay in a range, so a caller that relies on, say, 0.6 and 0.4
     * adding to 1.0 must check that itself.
     */
    public static class ScoreDistributeBean {

        private double speech;
        private double nonSpeech;

        /**
         * Doubles print through Double.toString, so unset fields show as 0.0 and a stored 0.6
         * shows as 0.6.
         */
        @Override
        public String toString() {
            return "ScoreDistributeBean{" +
                    "speech=" + speech +
                    ", nonSpeech=" + nonSpeech +
                    '}';
        }

        public double getSpeech() {
            return speech;
        }

        public void setSpeech(double speech) {
            this.speech = speech;
        }

        public double getNonSpeech() {
            return nonSpeech;
        }

        public void setNonSpeech(double nonSpeech) {
            this.nonSpeech = nonSpeech;
        }
    }

    /**
     * Groups four value sets: sentence, paragraph and expand each carry the same five int fields,
     * while word carries three of its own. The three five-field classes are separate types, so
     * code that treats them alike has to handle each type or copy fields one by one.
     */
    public static class SoundStandardBean {

        private SentenceBean sentence;
        private ParagraphBean paragraph;
        private ExpandBean expand;
        private WordBean word;

        /**
         * The four child classes declare no toString of their own. Each set child therefore prints
         * in the default Object form of class name, an @ and a hex hash code, not its field
         * values. A null child prints as null.
         */
        @Override
        public String toString() {
            return "SoundStandardBean{" +
                    "sentence=" + sentence +
                    ", paragraph=" + paragraph +
                    ", expand=" + expand +
                    ", word=" + word +
                    '}';
        }

        public SentenceBean getSentence() {
            return sentence;
        }

        public void setSentence(SentenceBean sentence) {
            this.sentence = sentence;
        }

        public ParagraphBean getParagraph() {
            return paragraph;
        }

        public void setParagraph(ParagraphBean paragraph) {
            this.paragraph = paragraph;
        }

        public ExpandBean getExpand() {
            return expand;
        }

        public void setExpand(ExpandBean expand) {
            this.expand = expand;
        }

        public WordBean getWord() {
            return word;
        }

        public void setWord(WordBean word) {
            this.word = word;
        }

        /**
         * Five int values for sentence-level scoring; every field defaults to 0 and any int is
         * accepted.
         */
        public static class SentenceBean {

            private int fluency;
            private int rhythm;
            private int pronunciation;
            /**
             * The field name starts with a capital letter while its accessors are getIntegrity and
             * setIntegrity. A tool that maps by field name sees Integrity, but one that follows
             * JavaBeans accessors sees integrity, so renaming either side changes which key
             * matches.
             */
            private int Integrity;
            private int grammar;

            public int getGrammar() {
                return grammar;
            }

            public void setGrammar(int grammar) {
                this.grammar = grammar;
            }

            public int getPronunciation() {
                return pronunciation;
            }

            public void setPronunciation(int pronunciation) {
                this.pronunciation = pronunciation;
            }

            public int getFluency() {
                return fluency;
            }

            public void setFluency(int fluency) {
                this.fluency = fluency;
            }

            public int getRhythm() {
                return rhythm;
            }

            public void setRhythm(int rhythm) {
                this.rhythm = rhythm;
            }

            public int getIntegrity() {
                return Integrity;
            }

            public void setIntegrity(int Integrity) {
                this.Integrity = Integrity;
            }
        }

        /**
         * Same five fields and accessors as SentenceBean, but a distinct type holding its own
         * values; a change made to one class's fields is not reflected in the other.
         */
        public static class ParagraphBean {

            private int fluency;
            private int rhythm;
            private int pronunciation;
            /**
             * Same capitalised field name as in SentenceBean, with the same split between the
             * field name and the accessor-derived name.
             */
            private int Integrity;
            private int grammar;

            public int getGrammar() {
                return grammar;
            }

            public void setGrammar(int grammar) {
                this.grammar = grammar;
            }

            public int getPronunciation() {
                return pronunciation;
            }

            public void setPronunciation(int pronunciation) {
                this.pronunciation = pronunciation;
            }

            public int getFluency() {
                return fluency;
            }

            public void setFluency(int fluency) {
                this.fluency = fluency;
            }

            public int getRhythm() {
                return rhythm;
            }

            public void setRhythm(int rhythm) {
                this.rhythm = rhythm;
            }

            public int getIntegrity() {
                return Integrity;
            }

            public void setIntegrity(int Integrity) {
                this.Integrity = Integrity;
            }
        }

        /**
         * Third copy of the five-value layout, kept as its own type; its Integrity field has the
         * same naming split as the other two.
         */
        public static class ExpandBean {

            private int fluency;
            private int rhythm;
            private int pronunciation;
            private int Integrity;
            private int grammar;

            public int getGrammar() {
                return grammar;
            }

            public void setGrammar(int grammar) {
                this.grammar = grammar;
            }

            public int getPronunciation() {
                return pronunciation;
            }

            public void setPronunciation(int pronunciation) {
                this.pronunciation = pronunciation;
            }

            public int getFluency() {
                return fluency;
            }

            public void setFluency(int fluency) {
                this.fluency = fluency;
            }

            public int getRhythm() {
                return rhythm;
            }

            public void setRhythm(int rhythm) {
                this.rhythm = rhythm;
            }

            public int getIntegrity() {
                return Integrity;
            }

            public void setIntegrity(int Integrity) {
                this.Integrity = Integrity;
            }
        }
        /**
         * Three int values for single-word scoring. It is the only sound group without fluency,
         * rhythm, Integrity or grammar, and all three fields default to 0.
         */
        public static class WordBean {

            private int pronunciation;
            private int phoneme;
            private int accent;

            public int getPronunciation() {
                return pronunciation;
            }

            public void setPronunciation(int pronunciation) {
                this.pronunciation = pronunciation;
            }

            public int getPhoneme() {
                return phoneme;
            }

            public void setPhoneme(int phoneme) {
                this.phoneme = phoneme;
            }

            public int getAccent() {
                return accent;
            }

            public void setAccent(int accent) {
                this.accent = accent;
            }
        }
    }
}
