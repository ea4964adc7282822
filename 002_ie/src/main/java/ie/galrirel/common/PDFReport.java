/*
 * Writes a Swing TableModel out as one table in a PDF file. The constructor creates the document
 * on the target file with a numbered page header and opens it at once. After that, addSpan,
 * addAlignment and setWidths record layout choices, and setModel must come last: it builds the
 * table from those settings, adds it and closes the document. The header is an optional row of
 * spanning captions above a row of bold column names, both marked as header rows. Body rows
 * alternate between a light grey and a white background.
 */
package ie.galrirel.common;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.HeaderFooter;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import ie.galrirel.JData.WrappedException;

import java.awt.Color;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.table.TableModel;

/**
 * <p>Description: A PDF report generator. Generates pdf reports based on a tablemodel.
* You can also add alignements and the standard header/footer </p>
 *
 */
public class PDFReport {
          /**
           * Opened by the constructor and closed at the end of setModel.
           */
          private Document document = null;
          /**
           * Normal weight for body cells and bold for the column-name row, both 8-point Helvetica.
           */
          Font fontNormal = new Font (Font.HELVETICA, 8f, Font.NORMAL);
          Font fontBold = new Font (Font.HELVETICA, 8f, Font.BOLD);
          
          /**
           * ColumnSpan entries in left-to-right order; doHeaders throws unless their column counts
           * add up to the model's column count.
           */
          private List colSpans = new Vector();
          /**
           * Relative widths, used only when their count equals the model's column count; otherwise
           * every column gets an equal share.
           */
          private float[] colWidths = null;
          
          /**
           * Maps an Integer column index to an Integer Element alignment; setModel right-aligns
           * any column without an entry.
           */
          private HashMap aligments = new HashMap();
          
          /**
           * One caption cell of the optional header row that sits above the column names, covering
           * cols columns.
           */
          private class ColumnSpan {
                    int cols;
                    String text;
                    
                    private ColumnSpan (int cols, String text) {
                              this.text = text;
                              this.cols = cols;
                    }
          }
          
          /**
          * Constructor.
          */
          public PDFReport (File ToFile, String Title, Rectangle pagesize) {
                    try {
                              // The margins are left 15, right 15, top 30 and bottom 15 points.
                              document = new Document(pagesize, 15,15,30,15);
                              PdfWriter.getInstance(document, new FileOutputStream(ToFile));
                              // The true flag numbers the header, so the page number follows the
                              // phrase, e.g. "Sales - Page 3".
                              HeaderFooter header = new HeaderFooter(new Phrase(Title + " - Page "), true);
                              // Set before open so the header applies from the first page.
                              document.setHeader(header);
                              document.open();
                    }
                    catch (FileNotFoundException Fex) {
                              // Checked exceptions are rethrown as the unchecked WrappedException,
                              // so callers need no throws clause.
                              throw new WrappedException(Fex);
                    }
                    catch (DocumentException Dex) {
                              throw new WrappedException(Dex);
                    }
          }
          
          /**
          * Do Column Spans.
          */
          private boolean doSpanHeaders(PdfPTable table, int cols) {
                    // With no spans the caller marks a single header row.
                    if (colSpans.size() == 0) {
                              return false;
                    }
                    //  set the span headers up
                    table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
                    // Sums the span widths to check them against the model, e.g. spans of 2 and 3
                    // over a 5-column model pass, while 2 and 2 throw.
                    int totalSpans = 0;
                    for (Iterator it = colSpans.iterator(); it.hasNext(); ) {
                              ColumnSpan span = (ColumnSpan)it.next();
                              totalSpans += span.cols;
                              PdfPCell cell = new PdfPCell(new Phrase(span.text));
                              cell.setColspan(span.cols);
                              cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                              table.addCell(cell);
                    }
                    // The check runs after the span cells are added, but the throw ends setModel
                    // before the table reaches the document.
                    if (totalSpans != cols) {
                              throw new RuntimeException("Span missmatch number of columns span=" + totalSpans + " but found " + cols + " in the model");
                    }
                    return true;
          }
          
          /**
          * Do Headers.
          */
          private void doHeaders(PdfPTable table, TableModel model, int cols) {
                    // Column-name paragraphs go through the default cell, so they are centred.
                    table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
                    // The span row must be added first so it sits above the column names.
                    boolean spanHeaders = doSpanHeaders(table, cols);
                    for (int i=0;i<cols;i++) {
                              Paragraph para = new Paragraph(model.getColumnName(i), fontBold);
                              table.addCell(para);
                    }
                    // Two header rows when a span row exists, otherwise just the names; header
                    // rows repeat on each page the table continues onto.
                    if (spanHeaders) {
                              table.setHeaderRows(2);
                    }
                    else {
                              table.setHeaderRows(1);
                    }
          }
          
          /**
          * Set the model, and do the table.
          */
          public void setModel(TableModel model) {
                    int cols = model.getColumnCount();
                    PdfPTable table = null;
                    if (model == null) {
                              throw new NullPointerException("The Model is null");
                    }
                    // The widths are used only when their count matches the model; e.g. three
                    // widths for a four-column model fall back to equal columns.
                    if (colWidths != null && colWidths.length == model.getColumnCount()) {
                              table = new PdfPTable(colWidths);
                    }
                    else {
                              table = new PdfPTable(cols);
                    }
                    // Stretches the table across the full width between the page margins.
                    table.setWidthPercentage(100f);
                    // do headers
                    doHeaders(table, model, cols);
                    
                    // Changed only after doHeaders, so the header cells already added keep the
                    // centred default.
                    table.getDefaultCell().setFixedHeight(15f);
                    table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
                    table.getDefaultCell().setVerticalAlignment(Element.ALIGN_TOP);
                    
                    boolean grey = false;
                    // Resolves each column's alignment once, rather than looking it up for every
                    // cell.
                    int[] als = new int[cols];
                    for (int col = 0; col < cols; col++) {
                              Integer align = (Integer) aligments.get(new Integer(col));
                              if (align == null) {
                                        als[col] = Element.ALIGN_RIGHT;
                              }
                              else {
                                        als[col] = align.intValue();              
System.out.println("Found an alignment for column " + col);                                                                     
                              }
                    }
                    for (int row = 0; row < model.getRowCount(); row++) {
                              // Toggled before each row, so row 0 is grey, row 1 white, row 2 grey
                              // and so on.
                              grey = !grey;
                              for (int col = 0; col < cols; col++) {
                                        Object o = model.getValueAt(row, col);
                                        // Null values print as empty cells.
                                        String cval = "";
                                        if (o != null) {
                                                  cval = o.toString();
                                        }
                                        Paragraph para = new Paragraph(cval, fontNormal);
                                        para.setAlignment(als[col]);
                                        PdfPCell cell = new PdfPCell(para);
                                        cell.setHorizontalAlignment(als[col]);
                                        if (grey) {
                                                  // A very light grey for alternate rows.
                                                  cell.setBackgroundColor(new Color(245,245,245));
                                        }
                                        else {
                                                  cell.setBackgroundColor(Color.WHITE);
                                        }
                                        // Body cells have no borders; the alternating background
                                        // separates the rows.
                                        cell.setBorder(Rectangle.NO_BORDER);
                                        table.addCell(cell);
                              }
                    }
                    try {
                              // Adding the table and then closing the document writes the file;
                              // any failure here is wrapped as unchecked.
                              document.add(table);
                              document.close();
                    }
                    catch (Exception ex) {
                              throw new WrappedException(ex);
                    }
          }
          
          /**
          * add and alignment to a column, valid values
          * are Element.ALIGN_LEFT etc.
          */
          public void addAlignment(int col, int align) {
                    // Keyed by column index, so a later call for the same column replaces the
                    // earlier alignment; it only takes effect if made before setModel.
                    aligments.put(new Integer(col), new Integer(align));
          }
          
          /**
          * Set the column widths.
          */
          public void setWidths(long[] widths) {
                    // Converts the widths to floats as relative widths, e.g. {1, 2, 1} gives the
                    // middle column half the table width.
                    colWidths = new float[widths.length];
                    for (int i=0;i<widths.length;i++) {
                              colWidths[i] = (float)widths[i];
                    }
          }
          
          /**
          * Add a col span, has to be called once per span
          * in the same order that they appear in the model.
          */
          public void addSpan(int cols, String text) {
                    // Appended in call order, which becomes the left-to-right order of the span
                    // row.
                    colSpans.add(new ColumnSpan(cols, text));
          }
}
