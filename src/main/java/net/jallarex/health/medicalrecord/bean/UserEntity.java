/*
 * Holds a user-profile response: a Tag, Message and Type envelope plus a Result that pairs an
 * OutField status with an OutTable of user records. Each record carries account and contact
 * details, body measurements, limit values, condition fields and medical-record fields, almost all
 * as Strings. Unlike the other response classes here, this one and each of its nested classes
 * implement Serializable, so a whole response can go through Java object serialization as long as
 * every object it reaches is serializable too.
 */
package net.jallarex.health.medicalrecord.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding or removing
 * a field changes that value, and copies serialized before the change then fail to deserialize
 * with InvalidClassException.
 */
public class UserEntity implements Serializable {
	
	/**
	 * Stays null until set; serializing a response whose Result is null writes null and reads back
	 * null.
	 */
	private ResultEntity Result;
	private String Tag;
	private String Message;
	private String Type;

	public void setResult(ResultEntity Result) {
		this.Result = Result;
	}

	public void setTag(String Tag) {
		this.Tag = Tag;
	}

	public void setMessage(String Message) {
		this.Message = Message;
	}

	public void setType(String Type) {
		this.Type = Type;
	}

	public ResultEntity getResult() {
		return Result;
	}

	public String getTag() {
		return Tag;
	}

	public String getMessage() {
		return Message;
	}

	public String getType() {
		return Type;
	}

	public static class ResultEntity implements Serializable {
		private OutFieldEntity OutField;
		/**
		 * A list of lists: the first record of the first group is getOutTable().get(0).get(0). If
		 * either level is null that call throws NullPointerException, and if either is empty it
		 * throws IndexOutOfBoundsException. The declared type is List, so serialization succeeds
		 * only when the runtime list objects are serializable, as ArrayList is.
		 */
		private List<List<OutTableEntity>> OutTable;

		public void setOutField(OutFieldEntity OutField) {
			this.OutField = OutField;
		}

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
		 * One user record. Field names mix upper-case and lower-case spellings, and each accessor
		 * follows its field's spelling, so medicalnumber pairs with setMedicalnumber while ACCOUNT
		 * pairs with setACCOUNT.
		 */
		public static class OutTableEntity implements Serializable {
			private String ACCOUNT;
			private String USERNAME;
			private String NICKNAME;
			private String PHONE;
			private String BIRTHDAY;
			private String INVITE_CODE;
			/**
			 * The only int field: it starts at 0 rather than null, so an unset age and a stored 0
			 * look the same.
			 */
			private int AGE;
			private String SEX;
			/**
			 * Measurements such as HEIGHT, WEIGHT and BMI are strings, so comparisons or math need
			 * parsing first, and a missing value is null rather than 0.
			 */
			private String HEIGHT;
			private String WEIGHT;
			private String WAISTLINE;
			private String PIC;
			private String BMI;
			private String ANAMNESIS;
			/**
			 * The four limit fields are separate strings, and nothing here checks that an upper
			 * value is above its lower one.
			 */
			private String BUPPERLIMIT;
			private String BLOWERLIMIT;
			private String AUPPERLIMIT;
			private String ALOWERLIMIT;
			private String NATION;
			private String INSURANCE;
			private String SPECIALILLNESS;
			private String HIGHESTHYPERTENSION;
			private String LOWESTHYPERTENSION;
			private String HEARTRATE;
			private String DIABETESTYPE;
			private String medicalnumber;
			private String illtype;
			private String firstvisit;
			private String department;
			private String doctordate;
			private String medicalpic;
			private String medicalid;
			private String ADDRESS;

			public void setACCOUNT(String ACCOUNT) {
				this.ACCOUNT = ACCOUNT;
			}

			public void setUSERNAME(String USERNAME) {
				this.USERNAME = USERNAME;
			}

			public void setNICKNAME(String NICKNAME) {
				this.NICKNAME = NICKNAME;
			}

			public void setPHONE(String PHONE) {
				this.PHONE = PHONE;
			}

			public void setBIRTHDAY(String BIRTHDAY) {
				this.BIRTHDAY = BIRTHDAY;
			}

			public void setINVITE_CODE(String INVITE_CODE) {
				this.INVITE_CODE = INVITE_CODE;
			}

			/**
			 * Takes a primitive, so it cannot receive null; passing an Integer that is null throws
			 * NullPointerException on unboxing.
			 */
			public void setAGE(int AGE) {
				this.AGE = AGE;
			}

			public void setSEX(String SEX) {
				this.SEX = SEX;
			}

			public void setHEIGHT(String HEIGHT) {
				this.HEIGHT = HEIGHT;
			}

			public void setWEIGHT(String WEIGHT) {
				this.WEIGHT = WEIGHT;
			}

			public void setWAISTLINE(String WAISTLINE) {
				this.WAISTLINE = WAISTLINE;
			}

			public void setPIC(String PIC) {
				this.PIC = PIC;
			}

			public void setBMI(String BMI) {
				this.BMI = BMI;
			}

			public void setANAMNESIS(String ANAMNESIS) {
				this.ANAMNESIS = ANAMNESIS;
			}

			public void setBUPPERLIMIT(String BUPPERLIMIT) {
				this.BUPPERLIMIT = BUPPERLIMIT;
			}

			public void setBLOWERLIMIT(String BLOWERLIMIT) {
				this.BLOWERLIMIT = BLOWERLIMIT;
			}

			public void setAUPPERLIMIT(String AUPPERLIMIT) {
				this.AUPPERLIMIT = AUPPERLIMIT;
			}

			public void setALOWERLIMIT(String ALOWERLIMIT) {
				this.ALOWERLIMIT = ALOWERLIMIT;
			}

			public void setNATION(String NATION) {
				this.NATION = NATION;
			}

			public void setINSURANCE(String INSURANCE) {
				this.INSURANCE = INSURANCE;
			}

			public void setSPECIALILLNESS(String SPECIALILLNESS) {
				this.SPECIALILLNESS = SPECIALILLNESS;
			}

			public void setHIGHESTHYPERTENSION(String HIGHESTHYPERTENSION) {
				this.HIGHESTHYPERTENSION = HIGHESTHYPERTENSION;
			}

			public void setLOWESTHYPERTENSION(String LOWESTHYPERTENSION) {
				this.LOWESTHYPERTENSION = LOWESTHYPERTENSION;
			}

			public void setHEARTRATE(String HEARTRATE) {
				this.HEARTRATE = HEARTRATE;
			}

			public void setDIABETESTYPE(String DIABETESTYPE) {
				this.DIABETESTYPE = DIABETESTYPE;
			}

			public void setMedicalnumber(String medicalnumber) {
				this.medicalnumber = medicalnumber;
			}

			public void setIlltype(String illtype) {
				this.illtype = illtype;
			}

			public void setFirstvisit(String firstvisit) {
				this.firstvisit = firstvisit;
			}

			public void setDepartment(String department) {
				this.department = department;
			}

			public void setDoctordate(String doctordate) {
				this.doctordate = doctordate;
			}

			public void setMedicalpic(String medicalpic) {
				this.medicalpic = medicalpic;
			}

			public void setMedicalid(String medicalid) {
				this.medicalid = medicalid;
			}

			public void setADDRESS(String ADDRESS) {
				this.ADDRESS = ADDRESS;
			}

			public String getACCOUNT() {
				return ACCOUNT;
			}

			public String getUSERNAME() {
				return USERNAME;
			}

			public String getNICKNAME() {
				return NICKNAME;
			}

			public String getPHONE() {
				return PHONE;
			}

			public String getBIRTHDAY() {
				return BIRTHDAY;
			}

			public String getINVITE_CODE() {
				return INVITE_CODE;
			}

			public int getAGE() {
				return AGE;
			}

			public String getSEX() {
				return SEX;
			}

			public String getHEIGHT() {
				return HEIGHT;
			}

			public String getWEIGHT() {
				return WEIGHT;
			}

			public String getWAISTLINE() {
				return WAISTLINE;
			}

			public String getPIC() {
				return PIC;
			}

			public String getBMI() {
				return BMI;
			}

			public String getANAMNESIS() {
				return ANAMNESIS;
			}

			public String getBUPPERLIMIT() {
				return BUPPERLIMIT;
			}

			public String getBLOWERLIMIT() {
				return BLOWERLIMIT;
			}

			public String getAUPPERLIMIT() {
				return AUPPERLIMIT;
			}

			public String getALOWERLIMIT() {
				return ALOWERLIMIT;
			}

			public String getNATION() {
				return NATION;
			}

			public String getINSURANCE() {
				return INSURANCE;
			}

			public String getSPECIALILLNESS() {
				return SPECIALILLNESS;
			}

			public String getHIGHESTHYPERTENSION() {
				return HIGHESTHYPERTENSION;
			}

			public String getLOWESTHYPERTENSION() {
				return LOWESTHYPERTENSION;
			}

			public String getHEARTRATE() {
				return HEARTRATE;
			}

			public String getDIABETESTYPE() {
				return DIABETESTYPE;
			}

			public String getMedicalnumber() {
				return medicalnumber;
			}

			public String getIlltype() {
				return illtype;
			}

			public String getFirstvisit() {
				return firstvisit;
			}

			public String getDepartment() {
				return department;
			}

			public String getDoctordate() {
				return doctordate;
			}

			public String getMedicalpic() {
				return medicalpic;
			}

			public String getMedicalid() {
				return medicalid;
			}

			public String getADDRESS() {
				return ADDRESS;
			}


		}

		/**
		 * Status pair for this response, serializable like the rest so it is written along with
		 * the record list.
		 */
		public static class OutFieldEntity implements Serializable {
			private String RETVAL;
			private String RETMSG;

			public void setRETVAL(String RETVAL) {
				this.RETVAL = RETVAL;
			}

			public void setRETMSG(String RETMSG) {
				this.RETMSG = RETMSG;
			}

			public String getRETVAL() {
				return RETVAL;
			}

			public String getRETMSG() {
				return RETMSG;
			}
		}
	}
}
