package com.ralsanex.xfj.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值奖励: the register (type 1), full-payment (type 2) and invite (type 3) awards, filled by
 * ChargeAwardOperate.
 */
public class ChargeAwardBean {

	private List<ChargeAwardItemBean> listOfNew = new ArrayList<ChargeAwardItemBean>();
	private List<ChargeAwardItemBean> listOfFnd = new ArrayList<ChargeAwardItemBean>();
	private List<ChargeAwardItemBean> listOfInvite = new ArrayList<ChargeAwardItemBean>();

	/**
	 * The lists are live: ChargeAwardOperate adds to them.
	 */
	public List<ChargeAwardItemBean> getListOfNew() {
		return listOfNew;
	}

	public List<ChargeAwardItemBean> getListOfFnd() {
		return listOfFnd;
	}

	public List<ChargeAwardItemBean> getListOfInvite() {
		return listOfInvite;
	}

	/**
	 * The number of tabs: one for the full-payment awards and one for the invite awards, each when
	 * it has any.
	 */
	public int getSize() {
		return (listOfFnd.isEmpty() ? 0 : 1) + (listOfInvite.isEmpty() ? 0 : 1);
	}

	/**
	 * False here; the bean from emptyChargeAwardBean() answers true.
	 */
	public boolean isEmpty() {
		return false;
	}

	public static ChargeAwardBean emptyChargeAwardBean() {
		return new ChargeAwardBean() {
			@Override
			public boolean isEmpty() {
				return true;
			}
		};
	}

	public static class ChargeAwardItemBean {
		private String id;
		private String title;
		private String desc;
		private String status;
		private String money;
		private String total;
		private String use;
		private String used;
		private String type;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getDesc() {
			return desc;
		}

		public void setDesc(String desc) {
			this.desc = desc;
		}

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public String getMoney() {
			return money;
		}

		public void setMoney(String money) {
			this.money = money;
		}

		public String getTotal() {
			return total;
		}

		public void setTotal(String total) {
			this.total = total;
		}

		public String getUse() {
			return use;
		}

		public void setUse(String use) {
			this.use = use;
		}

		public String getUsed() {
			return used;
		}

		public void setUsed(String used) {
			this.used = used;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}
	}
}
