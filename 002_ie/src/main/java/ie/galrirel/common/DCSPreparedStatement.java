/*
 * Builds a SELECT statement from lists of columns, tables, where fragments, group-bys and
 * order-bys plus DCSParameter conditions, then prepares it on the current DBConnection and binds
 * each parameter value. Callers fill the lists through the add methods, and each list is created
 * on first use. prepare turns the lists into SQL text, and getPreparedStatement calls prepare and
 * binds the values in the same order the placeholders were written.
 */
package ie.galrirel.common;

import ie.galrirel.JData.Configuration;
import ie.galrirel.JData.DBConnection;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

public class DCSPreparedStatement 
{
	//  Constants
	private static final String _SELECT = "select ";
	private static final String _FROM = " from ";
	private static final String _WHERE = " where ";
	private static final String _GROUP_BY = " group by ";
	private static final String _ORDER_BY = " order by ";
	
	/**
	 * Each list stays null until its add method runs, and prepare treats a null list as an absent
	 * clause.
	 */
	private List columns;
	private List tables;
	private List wheres;
	private List groupBys;
	private List orderBys;
	
	private List parameters;
	
	//  Methods
	public String prepare()
	{
		StringBuffer sql = new StringBuffer();
		sql.append(_SELECT);
		
		//  Add each specified column.
		if (columns == null){
		 // Columns and tables are required; the other clauses are optional.
		 throw new RuntimeException("No columns selected.");
		 }
		
		append(sql, columns);
		
		//  Specify tables
		sql.append(_FROM);
		
		if (tables == null)
			throw new RuntimeException("No tables selected.");
		
		append(sql, tables);
		
		//  Wheres
		if (wheres != null || parameters != null)
			sql.append(_WHERE);
		
		if (wheres != null)
		{
			Iterator iter = wheres.iterator();
			while (iter.hasNext())
			{
				sql.append((String)iter.next());
			}
		}
		
		if (parameters != null)
		{
			Iterator iter = parameters.iterator();
			while (iter.hasNext())
			{
				// Writes prefix, column, operator and a placeholder. Example: prefix "", column
				// cod and operator "=" give " cod =?"; a parameter built with the two-argument
				// constructor starts with " and ", so the first condition after where normally
				// needs an empty prefix.
				DCSParameter parameter = (DCSParameter)iter.next();
	
					sql.append(parameter.getPrefix());
					sql.append(" " + parameter.getColumn() + " ");
					sql.append(parameter.getOperator());
					sql.append("?");

			}
		}
		
		//  GroupBys
		if (groupBys != null)
		{
			sql.append(_GROUP_BY);
			append(sql, groupBys);
		}
		
		//  OrderBys
		if (orderBys != null)
		{
			sql.append(_ORDER_BY);
			append(sql, orderBys);
		}		
		
		return sql.toString();
	}
	
	public PreparedStatement getPreparedStatement()
	{
		try
		{
			PreparedStatement stat = DBConnection.getConnection().prepareStatement(prepare());
			
			if (parameters != null)
			{
				// JDBC indexes start at 1, and going through parameters in list order matches the
				// order in which prepare wrote the placeholders.
				int index = 1;
				Iterator iter = parameters.iterator();
				while (iter.hasNext())
				{
					DCSParameter param = (DCSParameter)iter.next();			
					stat.setObject(index, param.getValue());
					
					index++;	
				}
			}
			
			return stat;
		}
		catch (SQLException sqlExc)
		{
			// Wraps the SQLException with its vendor error code so callers need not declare it.
			throw new RuntimeException("SQL Error: " + sqlExc.getErrorCode(), sqlExc);
		}
	}
	
	//  Append list to the end of string
	private void append(StringBuffer string, List list)
	{
		Iterator iter = list.iterator();
		while (iter.hasNext())
		{
			// Each item gets a leading space, and a comma follows every item but the last.
			// Example: [cod, descr] appends " cod, descr".
			string.append(" " + (String)iter.next());
			if (iter.hasNext()) 		//  That was'nt the last column
				string.append(",");
		}		
	}	
	
	
	//  Add columns
	public void addColumns(String columnDetail)
	{
		if (columns == null)
			columns = new ArrayList();
			
		tokenise(columnDetail, columns, ",");
	}
	
	//  Add tables
	public void addTables(String tableDetail)
	{
		if (tables == null)
			tables = new ArrayList();
			
		tokenise(tableDetail, tables, ",");
	}
	
	//  Add wheres
	public void addWheres(String whereDetail)
	{
		if (wheres == null)
			wheres = new ArrayList();
			
		parse(whereDetail, wheres);
	}
	
	//  Add GroupBys
	public void addGroupBys(String groupByDetail)
	{
		if (groupBys == null)
			groupBys = new ArrayList();
			
		tokenise(groupByDetail, groupBys, ",");
	}		

	//  Add OrderBys
	public void addOrderBys(String orderByDetail)
	{
		if (orderBys == null)
			orderBys = new ArrayList();
			
		tokenise(orderByDetail, orderBys, ",");
	}
	
	//  Add parameter
	public void addParameter(DCSParameter parameter)
	{
		if (parameters == null)
			parameters = new ArrayList();
			
		parameters.add(parameter);
	}	
	
	//  Split the string into elements based on delims
	private void tokenise(String string, List list, String delims)
	{
		// Empty tokens are dropped and surrounding spaces kept, so "a,,b" yields "a" and "b", and
		// "a, b" yields "a" and " b".
		StringTokenizer tokenizer = new StringTokenizer(string, delims);  //  No delimiters returned
		while (tokenizer.hasMoreElements())
		{
			list.add(tokenizer.nextElement());
		}
	}
	
	//  Parse string at a number of level and
	//  assign to sub parts based on and/or/not
	private void parse(String string, List list)
	{
		int i;
		
		// Searching from index 1 skips the connector that starts each recursive remainder; from 0,
		// a substring beginning with " and " would match at 0 and recurse forever.
		int and = string.indexOf(" and ", 1);
		int or = string.indexOf(" or ", 1);
		int not = string.indexOf(" not ", 1);

		//  Find lowest number
		int ints[] = new int[]{ and, or, not };
		// After sorting, -1 entries come first; the loop skips them to the smallest real position
		// and stops at the last slot, so min is -1 only when nothing matched.
		Arrays.sort(ints);
		
		//  Roll through to lowest positive number (or -1)
		for (i=0; ints[i] < 0 && i < (ints.length - 1); i++)
		{
		}
		int min = ints[i];
		
		//  No more and/or/not occurrence so return remainder of string
		if (min == -1)
		{
			list.add(string);
		}
		else
		{
			// Example: "a=1 and b=2" stores "a=1", then recurses on " and b=2", which has no later
			// connector and is stored whole.
			list.add(string.substring(0, min));
			parse(string.substring(min), list);			
		}
	}

	//  Test
	public static void main(String[] args)
	{
		DCSPreparedStatement prep = new DCSPreparedStatement();
		prep.addColumns("cod,descr");
		prep.addTables("depot");
		// The empty prefix keeps " where " from being followed directly by " and "; this prints
		// "select  cod, descr from  depot where  cod =?".
		prep.addParameter(new DCSParameter("", "cod", "=", new Integer(2)));
		System.out.println(prep.prepare());		
		
		Configuration.create("config.ini");		
		DBConnection.newConnection("acctest");
		PreparedStatement stat = prep.getPreparedStatement();
		try
		{
			ResultSet res = stat.executeQuery();
			while (res.next())
			{
				for (int i=0; i < res.getMetaData().getColumnCount(); i++)
				{
					System.out.println(res.getObject(i + 1));
				}
				
				System.out.println("\n");
			}
		}
		catch (SQLException sqlExc)
		{
			throw new RuntimeException(sqlExc);
		}

	}
}
