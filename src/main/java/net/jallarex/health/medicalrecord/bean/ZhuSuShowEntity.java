/*
 * Holds a response in the same envelope-and-Result form as the other response classes. Here
 * OutTable is one object describing a single medical-record entry: its number, a date, a cause
 * name and a detail list. That list goes two levels deep, with each DetailEntity holding a name
 * and a list of strings, one level fewer than ProcessEntity. No field is initialized, so any part
 * read before being set is null.
 */
package net.jallarex.health.medicalrecord.bean;

import java.util.List;

public class ZhuSuShowEntity {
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

	public static class ResultEntity {


		private OutFieldEntity OutField;


		private OutTableEntity OutTable;

		public void setOutField(OutFieldEntity OutField) {
			this.OutField = OutField;
		}

		public void setOutTable(OutTableEntity OutTable) {
			this.OutTable = OutTable;
		}

		public OutFieldEntity getOutField() {
			return OutField;
		}

		public OutTableEntity getOutTable() {
			return OutTable;
		}

		/**
		 * A single entry rather than a list, so a response built on this type carries one entry at
		 * a time.
		 */
		public static class OutTableEntity {
			private String medicalnumber;
			private String doctordate;
			private String causename;
			/**
			 * getDetail returns this list by reference, so edits through the returned list change
			 * this object.
			 */
			private List<DetailEntity> detail;

			public void setMedicalnumber(String medicalnumber) {
				this.medicalnumber = medicalnumber;
			}

			public void setDoctordate(String doctordate) {
				this.doctordate = doctordate;
			}

			public void setCausename(String causename) {
				this.causename = causename;
			}

			public void setDetail(List<DetailEntity> detail) {
				this.detail = detail;
			}

			public String getMedicalnumber() {
				return medicalnumber;
			}

			public String getDoctordate() {
				return doctordate;
			}

			public String getCausename() {
				return causename;
			}

			public List<DetailEntity> getDetail() {
				return detail;
			}

			/**
			 * Leaf item: a DetailEntity with two strings in detail gives getDetail().size() equal
			 * to 2, and that call throws NullPointerException if detail was never set.
			 */
			public static class DetailEntity {
				private String name;
				private List<String> detail;

				public void setName(String name) {
					this.name = name;
				}

				public void setDetail(List<String> detail) {
					this.detail = detail;
				}

				public String getName() {
					return name;
				}

				public List<String> getDetail() {
					return detail;
				}

			}
		}

		/**
		 * Status strings are stored as given, and nothing here reads their values.
		 */
		public static class OutFieldEntity {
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
