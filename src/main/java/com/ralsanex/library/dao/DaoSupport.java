package com.ralsanex.library.dao;

/**
 * Base of the DAO operations. isOprationField set: nested object and list fields are handled in
 * their child tables too.
 */
public abstract class DaoSupport {
	protected boolean isOprationField;

	public DaoSupport(boolean isOprationField) {
		this.isOprationField = isOprationField;
	}

	protected String getMainTable(Class<?> c) {
		return DaoUtils.getTableName(c);
	}
}
