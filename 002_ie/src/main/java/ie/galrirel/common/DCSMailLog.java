/*
 * Business object for one row of the dcsmaillog table, keyed on the integer nsuk column, with
 * getters and setters over named columns such as to, cc, bcc, subject, attachments, sender_id and
 * timestamp. Each instance wraps a JDataRow that holds the values and the row state. The static
 * EntityTable loads existing rows, new instances start marked in creation, and save or virtualSave
 * run readyToSave before acting on the row. The mail sender fills these fields and calls save once
 * for each mail sent.
 */
package ie.galrirel.common;

import ie.galrirel.JData.BusinessObject;
import ie.galrirel.JData.EntityTable;
import ie.galrirel.JData.JDataRow;
import ie.galrirel.JData.JDataUserException;

import java.util.Date;
import java.util.HashMap;

public class DCSMailLog implements BusinessObject
{
   private static EntityTable thisTable;

   private JDataRow myRow = null;

   static Class dcsMailLogClass; // cache Class object

   /**
    * The table is built once, when the class loads, with nsuk as its only key; the class object is
    * looked up through classForName and cached in dcsMailLogClass.
    */
   static
   {
      String[] pks =
      {
         "nsuk"
      };
      thisTable = new EntityTable(
            "dcsmaillog",
            dcsMailLogClass == null ? dcsMailLogClass = classForName("ie.galrirel.common.DCSMailLog") : dcsMailLogClass,
            pks);
   }

   /**
    * New rows are flagged as in creation, and cancel uses that flag to choose between deleting and
    * reverting.
    */
   public DCSMailLog()
   {
      myRow = new JDataRow(thisTable);
      myRow.setInCreation(true);
      initialise();
   }

   /**
    * Wraps a row that already exists, such as one loaded by the table, leaving its creation flag
    * as the row has it.
    */
   public DCSMailLog(JDataRow dr)
   {
      myRow = dr;
   }

   private void initialise()
   {
   }

   public static final DCSMailLog findbyPK(Integer key)
   {
      return (DCSMailLog) thisTable.loadbyPK(key);
   }

   public static DCSMailLog findbyHashMap(HashMap key, String mappedstatement)
   {
      return (DCSMailLog) thisTable.loadbyHashMap(key, mappedstatement);
   }

   public final void setDeleted()
   {
      myRow.setDeleted();
   }

   public final void unDelete()
   {
      myRow.unDelete();
   }

   public final boolean isDeleted()
   {
      return myRow.isDeleted();
   }

   public void setRow(JDataRow row)
   {
      myRow = row;
   }

   public JDataRow getRow()
   {
      return myRow;
   }

   public static EntityTable getET()
   {
      return thisTable;
   }

   public boolean equals(Object o)
   {
      return myRow.equals(o);
   }

   public void revert()
   {
      myRow.revert();
   }

   /**
    * A row still in creation is dropped by marking it deleted; any other row gets its earlier
    * values back through revert.
    */
   public final void cancel()
   {
      if (isInCreation())
      {
         setDeleted();
      }
      else
      {
         revert();
      }
   }

   /**
    * Runs the pre-save hook, clears the creation flag and takes a snapshot of the row, without
    * calling the row's save.
    */
   public final void virtualSave() throws JDataUserException
   {
      readyToSave();
      myRow.setInCreation(false);
      myRow.snapShot();
   }

   public final String getTo()
   {
      return myRow.getString("to");
   }

   public final void setTo(String i)
   {
      myRow.setString("to", i);
   }

   public final String getAttachments()
   {
      return myRow.getString("attachments");
   }

   public final void setAttachments(String i)
   {
      myRow.setString("attachments", i);
   }

   public final boolean isnullAttachments()
   {
      if (myRow.getColumnValue("attachments") == null)
      {
         return true;
      }
      return false;
   }

   public final String getCc()
   {
      return myRow.getString("cc");
   }

   public final void setCc(String i)
   {
      myRow.setString("cc", i);
   }

   public final boolean isnullCc()
   {
      if (myRow.getColumnValue("cc") == null)
      {
         return true;
      }
      return false;
   }

   public final String getBcc()
   {
      return myRow.getString("bcc");
   }

   public final void setBcc(String i)
   {
      myRow.setString("bcc", i);
   }

   public final boolean isnullBcc()
   {
      if (myRow.getColumnValue("bcc") == null)
      {
         return true;
      }
      return false;
   }

   public final int getNsuk()
   {
      return myRow.getInt("nsuk");
   }

   public final String getSenderId()
   {
      return myRow.getString("sender_id");
   }

   public final void setSenderId(String i)
   {
      myRow.setString("sender_id", i);
   }

   public final boolean isnullSenderId()
   {
      if (myRow.getColumnValue("sender_id") == null)
      {
         return true;
      }
      return false;
   }

   public final Date getTimestamp()
   {
      return myRow.getDate("timestamp");
   }

   public final void setTimestamp(Date i)
   {
      myRow.setDate("timestamp", i);
   }

   public final String getSubject()
   {
      return myRow.getString("subject");
   }

   public final void setSubject(String i)
   {
      myRow.setString("subject", i);
   }

   public final boolean isnullSubject()
   {
      if (myRow.getColumnValue("subject") == null)
      {
         return true;
      }
      return false;
   }

   public final boolean isInCreation()
   {
      return myRow.isInCreation();
   }

   public boolean isPersistent()
   {
      return myRow.isPersistent();
   }

   /**
    * Called first by both save and virtualSave, as the place for checks before the row is written.
    */
   private final void readyToSave() throws JDataUserException
   {
      
   }

   public final void save() throws JDataUserException
   {
      readyToSave();
      
      
      myRow.save();
   }

   public String toString()
   {
      return myRow.toString();
   }

   // Looks up a class by name, rethrowing a missing class as NoClassDefFoundError
   static Class classForName(String className) {
      // A missing class becomes a NoClassDefFoundError carrying the original cause, and the outer
      // catch rethrows any throwable unchanged through sneakyThrow.
      try {
          try {  
            return Class.forName(className);
          }
          catch (ClassNotFoundException e) {
              throw new NoClassDefFoundError().initCause(e);
          }
      }
      catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   /**
    * The unchecked cast to T lets any throwable, checked or not, leave a method that declares
    * none; the RuntimeException return type only lets callers write throw.
    */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
      throw (T) t;
   }
}
