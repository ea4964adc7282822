/*
 * Describes one database column. Its name, nullability and SQL type are fixed at construction; the
 * primary-key and auto-increment flags start from constructor arguments and can be changed later.
 * The version-locking flag and size have defaults and setters. getJavaType maps the stored SQL
 * type to a Java class through Helper.
 */
package ie.galrirel.JData;

import java.io.Serializable;

public class ColumnInfo implements Serializable 
{
	private final String name;		// name of column
	private final boolean nullable;		// nullable q.
	private boolean autoinc;		// auto incrementing colum?
	private boolean pk;			// part of the primary key?
	/**
	 * The int type code as passed in, converted by Helper.convertSql2JavaType when getJavaType is
	 * called.
	 */
	private final int type;			// SQL type of the column
	/**
	 * False until setLockCol(true) is called.
	 */
	private boolean lockcol = false;	// part of the version locking schema?
	/**
	 * Stays 0 until setSize is called.
	 */
	private int size = 0;				// size of the column
	
	public ColumnInfo(String name, boolean nullable, int type, boolean autoinc, boolean pk)
	{
		this.name = name;
		this.nullable = nullable;
		this.type = type;
		this.autoinc = autoinc;
		this.pk = pk;
	}

	public final String getName()
	{ 
		return name;
	}
	
	public final boolean getNullable()
	{ 
		return nullable;
	}

	public final boolean getPk()
	{ 
		return pk;
	}	

	public final void setPk(boolean pk)
	{ 
		this.pk = pk;
	}
	
	public final boolean getAutoInc()
	{ 
		return autoinc;
	}	
	
	public final void setAutoInc(boolean autoinc)
	{ 
		this.autoinc = autoinc;
	}

	public final int getType()
	{ 
		return type;
	}

	public final Class getJavaType()
	{
		return Helper.convertSql2JavaType(type);
	}
	
	public final void setLockCol(boolean v)
	{
		lockcol = v;
	}

	public final boolean isLockCol()
	{
		return lockcol;
	}
	
	public final int getSize()
	{
		return size;
	}
	
	public final void setSize(int sz)
	{
		size = sz;
	}
	
	public String toString()
	{
		StringBuffer result = new StringBuffer();
		// Package.toString yields "package " plus the package name, and getName is already fully
		// qualified. The prefix therefore reads "package
		// ie.galrirel.JData.ie.galrirel.JData.ColumnInfo[".
		result.append(ColumnInfo.class.getPackage() + "." + ColumnInfo.class.getName() + "[");
		result.append("name=" + name + ", ");
		result.append("nullable=" + nullable + ", ");
		result.append("autoinc=" + autoinc + ", ");
		result.append("pk=" + pk + ", ");
		result.append("type=" + type + ", ");
		result.append("lockcol=" + lockcol + ", ");
		result.append("size=" + size);
		result.append("]");		
		return result.toString();
	}	
}
