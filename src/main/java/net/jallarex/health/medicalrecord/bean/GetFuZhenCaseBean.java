/*
 * Holds a result as a tree of private fields behind getters and setters. The top level keeps
 * Message, Tag and Type plus one ResultEntity, which pairs an OutFieldEntity (RETMSG, RETVAL) with
 * OutTable, a list of lists of OutTableEntity. Each OutTableEntity is a long flat set of strings
 * plus DRUGSLIST, a list of DRUGSLISTEntity records. Reading one value means walking getResult(),
 * getOutTable(), an outer index, an inner index and then a getter. Each step needs a null or size
 * check, since nothing here fills in defaults, and no method does more than store or return a
 * field.
 */
package net.jallarex.health.medicalrecord.bean;

import java.util.List;

public class GetFuZhenCaseBean {

    /**
     * None of these four strings is checked or parsed, and each is null until its setter runs.
     */
    private String Message;
    /**
     * Result is null until setResult runs. getResult() then returns the very object that was
     * given, not a copy, so changes made through either reference are seen by both.
     */
    private ResultEntity Result;
    private String Tag;
    private String Type;

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setResult(ResultEntity Result) {
        this.Result = Result;
    }

    public void setTag(String Tag) {
        this.Tag = Tag;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public String getMessage() {
        return Message;
    }

    public ResultEntity getResult() {
        return Result;
    }

    public String getTag() {
        return Tag;
    }

    public String getType() {
        return Type;
    }

    /**
     * Unlike a single-object table, OutTable here is a list of lists, so callers need two indexes
     * to reach an OutTableEntity.
     */
    public static class ResultEntity {
        private OutFieldEntity OutField;
        /**
         * Suppose OutTable holds two inner lists of sizes 3 and 0. Then
         * getOutTable().get(0).get(2) is the last entry of the first list, and
         * getOutTable().get(1).get(0) throws IndexOutOfBoundsException because the second inner
         * list is empty.
         */
        private List<List<OutTableEntity>> OutTable;

        public void setOutField(OutFieldEntity OutField) {
            this.OutField = OutField;
        }

        /**
         * Keeps the list reference as given. Passing null clears it, and getOutTable() then
         * returns null, not an empty list.
         */
        public void setOutTable(List<List<OutTableEntity>> OutTable) {
            this.OutTable = OutTable;
        }

        public OutFieldEntity getOutField() {
            return OutField;
        }

        public List<List<OutTableEntity>> getOutTable() {
            return OutTable;
        }

        /**
         * RETMSG and RETVAL are stored as given. Any test of RETVAL is left to the caller, which
         * must also allow for null.
         */
        public static class OutFieldEntity {
            private String RETMSG;
            private String RETVAL;

            public void setRETMSG(String RETMSG) {
                this.RETMSG = RETMSG;
            }

            public void setRETVAL(String RETVAL) {
                this.RETVAL = RETVAL;
            }

            public String getRETMSG() {
                return RETMSG;
            }

            public String getRETVAL() {
                return RETVAL;
            }
        }

        /**
         * Every value is kept as a String, including those whose names read like weights, counts
         * or readings. A caller that needs a number must parse it and handle null, an empty
         * string, or text that Integer.parseInt or Double.parseDouble rejects with
         * NumberFormatException.
         */
        public static class OutTableEntity {
            private String HUNGER;
            private String AFTERBLOOD;
            private String BELLYACHE;
            private String BELLYACHEFREQUENCY;
            /**
             * BELLYACHETIME and BELLYACHETIMES differ only by a trailing S but are distinct fields
             * with distinct accessors. The same holds for NAUSEATIME/NAUSEATIMES and
             * SWEATTIME/SWEATTIMES, so a slip in the getter name reads the wrong value without any
             * compile error.
             */
            private String BELLYACHETIME;
            private String BELLYACHETIMES;
            private String CONSCIOUSNESSNUMBER;
            /**
             * CURRENTWEIGHT and WEIGHTLOSSORRISE are independent strings. Nothing here derives one
             * from the other or checks that they agree.
             */
            private String CURRENTWEIGHT;
            /**
             * The END-prefixed fields are stored apart from FASTINGBLOOD, AFTERBLOOD and
             * RANDOMBLOOD. Nothing here copies, compares or derives one set from the other.
             */
            private String ENDAFTERBLOOD;
            private String ENDFASTINGBLOOD;
            private String ENDRANDOMBLOOD;
            private String EVERYDAYTIMES;
            private String FASTINGBLOOD;
            private String FLUSTERED;
            private String GREASE;
            private String HANDSHAKEN;
            private String HYPOGLYCEMIAHOUR;
            /**
             * The IS-prefixed fields are strings, not booleans, so a test must compare text.
             * Writing the constant first, as in EXPECTED.equals(getISCONSCIOUSNESS()), yields
             * false instead of a NullPointerException when the field is null.
             */
            private String ISCONSCIOUSNESS;
            private String ISONSETBLOOD;
            private String ISPROCESSBLOOD;
            private String LOSSNUMBER;
            private String NAUSEA;
            private String NAUSEAFREQUENCY;
            private String NAUSEATIME;
            private String NAUSEATIMES;
            private String ONSETBEGINBLOOD;
            /**
             * PROCESSBEGINBLOOD and PROCESSENDBLOOD are two unrelated strings. Any range or
             * ordering between them is for the caller to check.
             */
            private String PROCESSBEGINBLOOD;
            private String PROCESSENDBLOOD;
            private String PROCESSKETOSIS;
            private String RANDOMBLOOD;
            private String SHIT;
            private String SOLIDFOOD;
            private String SPORTS;
            private String SPORTSMEALTIMES;
            private String STAPLEFOOD;
            private String SWEAT;
            private String SWEATFREQUENCY;
            private String SWEATTIME;
            private String SWEATTIMES;
            private String URINE;
            private String WEIGHTLOSSORRISE;
            /**
             * DRUGSLIST is the only nested collection in OutTableEntity. It may be null, empty or
             * hold any number of records, and the setter and getter pass the same list reference
             * through.
             */
            private List<DRUGSLISTEntity> DRUGSLIST;

            public String getHUNGER() {
                return HUNGER;
            }

            public void setHUNGER(String HUNGER) {
                this.HUNGER = HUNGER;
            }

            public void setAFTERBLOOD(String AFTERBLOOD) {
                this.AFTERBLOOD = AFTERBLOOD;
            }

            public void setBELLYACHE(String BELLYACHE) {
                this.BELLYACHE = BELLYACHE;
            }

            public void setBELLYACHEFREQUENCY(String BELLYACHEFREQUENCY) {
                this.BELLYACHEFREQUENCY = BELLYACHEFREQUENCY;
            }

            public void setBELLYACHETIME(String BELLYACHETIME) {
                this.BELLYACHETIME = BELLYACHETIME;
            }

            public void setBELLYACHETIMES(String BELLYACHETIMES) {
                this.BELLYACHETIMES = BELLYACHETIMES;
            }

            public void setCONSCIOUSNESSNUMBER(String CONSCIOUSNESSNUMBER) {
                this.CONSCIOUSNESSNUMBER = CONSCIOUSNESSNUMBER;
            }

            public void setCURRENTWEIGHT(String CURRENTWEIGHT) {
                this.CURRENTWEIGHT = CURRENTWEIGHT;
            }

            public void setENDAFTERBLOOD(String ENDAFTERBLOOD) {
                this.ENDAFTERBLOOD = ENDAFTERBLOOD;
            }

            public void setENDFASTINGBLOOD(String ENDFASTINGBLOOD) {
                this.ENDFASTINGBLOOD = ENDFASTINGBLOOD;
            }

            public void setENDRANDOMBLOOD(String ENDRANDOMBLOOD) {
                this.ENDRANDOMBLOOD = ENDRANDOMBLOOD;
            }

            public void setEVERYDAYTIMES(String EVERYDAYTIMES) {
                this.EVERYDAYTIMES = EVERYDAYTIMES;
            }

            public void setFASTINGBLOOD(String FASTINGBLOOD) {
                this.FASTINGBLOOD = FASTINGBLOOD;
            }

            public void setFLUSTERED(String FLUSTERED) {
                this.FLUSTERED = FLUSTERED;
            }

            public void setGREASE(String GREASE) {
                this.GREASE = GREASE;
            }

            public void setHANDSHAKEN(String HANDSHAKEN) {
                this.HANDSHAKEN = HANDSHAKEN;
            }

            public void setHYPOGLYCEMIAHOUR(String HYPOGLYCEMIAHOUR) {
                this.HYPOGLYCEMIAHOUR = HYPOGLYCEMIAHOUR;
            }

            public void setISCONSCIOUSNESS(String ISCONSCIOUSNESS) {
                this.ISCONSCIOUSNESS = ISCONSCIOUSNESS;
            }

            public void setISONSETBLOOD(String ISONSETBLOOD) {
                this.ISONSETBLOOD = ISONSETBLOOD;
            }

            public void setISPROCESSBLOOD(String ISPROCESSBLOOD) {
                this.ISPROCESSBLOOD = ISPROCESSBLOOD;
            }

            public void setLOSSNUMBER(String LOSSNUMBER) {
                this.LOSSNUMBER = LOSSNUMBER;
            }

            public void setNAUSEA(String NAUSEA) {
                this.NAUSEA = NAUSEA;
            }

            public void setNAUSEAFREQUENCY(String NAUSEAFREQUENCY) {
                this.NAUSEAFREQUENCY = NAUSEAFREQUENCY;
            }

            public void setNAUSEATIME(String NAUSEATIME) {
                this.NAUSEATIME = NAUSEATIME;
            }

            public void setNAUSEATIMES(String NAUSEATIMES) {
                this.NAUSEATIMES = NAUSEATIMES;
            }

            public void setONSETBEGINBLOOD(String ONSETBEGINBLOOD) {
                this.ONSETBEGINBLOOD = ONSETBEGINBLOOD;
            }

            public void setPROCESSBEGINBLOOD(String PROCESSBEGINBLOOD) {
                this.PROCESSBEGINBLOOD = PROCESSBEGINBLOOD;
            }

            public void setPROCESSENDBLOOD(String PROCESSENDBLOOD) {
                this.PROCESSENDBLOOD = PROCESSENDBLOOD;
            }

            public void setPROCESSKETOSIS(String PROCESSKETOSIS) {
                this.PROCESSKETOSIS = PROCESSKETOSIS;
            }

            public void setRANDOMBLOOD(String RANDOMBLOOD) {
                this.RANDOMBLOOD = RANDOMBLOOD;
            }

            public void setSHIT(String SHIT) {
                this.SHIT = SHIT;
            }

            public void setSOLIDFOOD(String SOLIDFOOD) {
                this.SOLIDFOOD = SOLIDFOOD;
            }

            public void setSPORTS(String SPORTS) {
                this.SPORTS = SPORTS;
            }

            public void setSPORTSMEALTIMES(String SPORTSMEALTIMES) {
                this.SPORTSMEALTIMES = SPORTSMEALTIMES;
            }

            public void setSTAPLEFOOD(String STAPLEFOOD) {
                this.STAPLEFOOD = STAPLEFOOD;
            }

            public void setSWEAT(String SWEAT) {
                this.SWEAT = SWEAT;
            }

            public void setSWEATFREQUENCY(String SWEATFREQUENCY) {
                this.SWEATFREQUENCY = SWEATFREQUENCY;
            }

            public void setSWEATTIME(String SWEATTIME) {
                this.SWEATTIME = SWEATTIME;
            }

            public void setSWEATTIMES(String SWEATTIMES) {
                this.SWEATTIMES = SWEATTIMES;
            }

            public void setURINE(String URINE) {
                this.URINE = URINE;
            }

            public void setWEIGHTLOSSORRISE(String WEIGHTLOSSORRISE) {
                this.WEIGHTLOSSORRISE = WEIGHTLOSSORRISE;
            }

            public void setDRUGSLIST(List<DRUGSLISTEntity> DRUGSLIST) {
                this.DRUGSLIST = DRUGSLIST;
            }

            public String getAFTERBLOOD() {
                return AFTERBLOOD;
            }

            public String getBELLYACHE() {
                return BELLYACHE;
            }

            public String getBELLYACHEFREQUENCY() {
                return BELLYACHEFREQUENCY;
            }

            public String getBELLYACHETIME() {
                return BELLYACHETIME;
            }

            public String getBELLYACHETIMES() {
                return BELLYACHETIMES;
            }

            public String getCONSCIOUSNESSNUMBER() {
                return CONSCIOUSNESSNUMBER;
            }

            public String getCURRENTWEIGHT() {
                return CURRENTWEIGHT;
            }

            public String getENDAFTERBLOOD() {
                return ENDAFTERBLOOD;
            }

            public String getENDFASTINGBLOOD() {
                return ENDFASTINGBLOOD;
            }

            public String getENDRANDOMBLOOD() {
                return ENDRANDOMBLOOD;
            }

            public String getEVERYDAYTIMES() {
                return EVERYDAYTIMES;
            }

            public String getFASTINGBLOOD() {
                return FASTINGBLOOD;
            }

            public String getFLUSTERED() {
                return FLUSTERED;
            }

            public String getGREASE() {
                return GREASE;
            }

            public String getHANDSHAKEN() {
                return HANDSHAKEN;
            }

            public String getHYPOGLYCEMIAHOUR() {
                return HYPOGLYCEMIAHOUR;
            }

            public String getISCONSCIOUSNESS() {
                return ISCONSCIOUSNESS;
            }

            public String getISONSETBLOOD() {
                return ISONSETBLOOD;
            }

            public String getISPROCESSBLOOD() {
                return ISPROCESSBLOOD;
            }

            public String getLOSSNUMBER() {
                return LOSSNUMBER;
            }

            public String getNAUSEA() {
                return NAUSEA;
            }

            public String getNAUSEAFREQUENCY() {
                return NAUSEAFREQUENCY;
            }

            public String getNAUSEATIME() {
                return NAUSEATIME;
            }

            public String getNAUSEATIMES() {
                return NAUSEATIMES;
            }

            public String getONSETBEGINBLOOD() {
                return ONSETBEGINBLOOD;
            }

            public String getPROCESSBEGINBLOOD() {
                return PROCESSBEGINBLOOD;
            }

            public String getPROCESSENDBLOOD() {
                return PROCESSENDBLOOD;
            }

            public String getPROCESSKETOSIS() {
                return PROCESSKETOSIS;
            }

            public String getRANDOMBLOOD() {
                return RANDOMBLOOD;
            }

            public String getSHIT() {
                return SHIT;
            }

            public String getSOLIDFOOD() {
                return SOLIDFOOD;
            }

            public String getSPORTS() {
                return SPORTS;
            }

            public String getSPORTSMEALTIMES() {
                return SPORTSMEALTIMES;
            }

            public String getSTAPLEFOOD() {
                return STAPLEFOOD;
            }

            public String getSWEAT() {
                return SWEAT;
            }

            public String getSWEATFREQUENCY() {
                return SWEATFREQUENCY;
            }

            public String getSWEATTIME() {
                return SWEATTIME;
            }

            public String getSWEATTIMES() {
                return SWEATTIMES;
            }

            public String getURINE() {
                return URINE;
            }

            public String getWEIGHTLOSSORRISE() {
                return WEIGHTLOSSORRISE;
            }

            public List<DRUGSLISTEntity> getDRUGSLIST() {
                return DRUGSLIST;
            }

            /**
             * One entry of DRUGSLIST, made of string fields only. Its fastingblood and mealblood
             * are separate from the OutTableEntity fields of similar names and are never synced
             * with them.
             */
            public static class DRUGSLISTEntity {
                private String drugsdate;
                private String drugsid;
                private String fastingblood;
                /**
                 * id and drugsid are two separate strings. Nothing here requires either to be
                 * unique within the list or ties one to the other.
                 */
                private String id;
                /**
                 * isbetter and islaw are kept as text like the other flags, so the same null-safe
                 * string comparison applies to them.
                 */
                private String isbetter;
                private String islaw;
                private String mealblood;
                private String medicaltype;
                private String usage;

                /**
                 * dose is private and reached through getDose and setDose, like the other private
                 * fields. It is declared after the rest but is stored and returned the same way.
                 */
                private String dose;

                public String getDose() {
                    return dose;
                }

                public void setDose(String dose) {
                    this.dose = dose;
                }

                /**
                 * drugname has no getter or setter and is public, so it is read and written
                 * directly as entry.drugname. Code that reads entries only through getters will
                 * not see it.
                 */
                public String drugname;

                public void setDrugsdate(String drugsdate) {
                    this.drugsdate = drugsdate;
                }

                public void setDrugsid(String drugsid) {
                    this.drugsid = drugsid;
                }

                public void setFastingblood(String fastingblood) {
                    this.fastingblood = fastingblood;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setIsbetter(String isbetter) {
                    this.isbetter = isbetter;
                }

                public void setIslaw(String islaw) {
                    this.islaw = islaw;
                }

                public void setMealblood(String mealblood) {
                    this.mealblood = mealblood;
                }

                public void setMedicaltype(String medicaltype) {
                    this.medicaltype = medicaltype;
                }

                public void setUsage(String usage) {
                    this.usage = usage;
                }

                public String getDrugsdate() {
                    return drugsdate;
                }

                public String getDrugsid() {
                    return drugsid;
                }

                public String getFastingblood() {
                    return fastingblood;
                }

                public String getId() {
                    return id;
                }

                public String getIsbetter() {
                    return isbetter;
                }

                public String getIslaw() {
                    return islaw;
                }

                public String getMealblood() {
                    return mealblood;
                }

                public String getMedicaltype() {
                    return medicaltype;
                }

                public String getUsage() {
                    return usage;
                }
            }
        }
    }
}
