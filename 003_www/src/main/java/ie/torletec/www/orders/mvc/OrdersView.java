/*
 * Backs the orders page for the length of one JSF view, holding the load date range and the
 * all-status flag that the page binds. It passes these three values to an injected
 * OrdersViewModel, which fetches the rows and keeps the table bean. The page reads that table bean
 * for its rows, and printing works from it too.
 */
package ie.torletec.www.orders.mvc;

import ie.torletec.www.assignsignaturecapturejobs.beans.OrderBean;
import ie.torletec.www.assignsignaturecapturejobs.utilities.Day;

import java.io.IOException;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.EJB;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

import net.sf.jasperreports.engine.JRException;

@ManagedBean(name = "ordersView")
@ViewScoped
public class OrdersView {

    private Date fromDate = new Day(new Date()).addDays(-7).getDate();
    private Date toDate = new Date();
    /**
     * The load range starts as the date Day gives for -7 days and ends at the moment the view is
     * built.
     */
    private Date loadFromDate = new Day(new Date()).addDays(-7).getDate();
    private Date loadToDate = new Date();
    private OrderBean selectedOrderBean;
    private boolean allStatusTypes = false;
    @EJB
    private OrdersViewModel model;

    public OrdersView() {

    }

    public OrdersTableBean getOrdersTableBean() {
        return model.getOrdersTableBean();
    }

    /**
     * Uses the load dates rather than fromDate and toDate, and replaces both the full and the
     * filtered list of the table bean.
     */
    public void load() {
        model.load(getLoadFromDate(), getLoadToDate(), isAllStatusTypes());
    }

    /**
     * The model prints its filtered list with these same values, so the report matches the last
     * load or filter. Failures are logged at SEVERE and not rethrown, so the page gets no error.
     */
    public void printOrderReport() {
        try {
            model.printOrderReport(getLoadFromDate(), getLoadToDate(), isAllStatusTypes());
        } catch (IOException ex) {
            Logger.getLogger(OrdersView.class.getName()).log(Level.SEVERE, null, ex);
        } catch (JRException ex) {
            Logger.getLogger(OrdersView.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public OrderBean getSelectedOrderBean() {
        return selectedOrderBean;
    }

    public void setSelectedOrderBean(OrderBean selectedOrderBean) {
        this.selectedOrderBean = selectedOrderBean;
    }

    public boolean isAllStatusTypes() {
        return allStatusTypes;
    }

    public void setAllStatusTypes(boolean allStatusTypes) {
        this.allStatusTypes = allStatusTypes;
    }

    public Date getLoadFromDate() {
        return loadFromDate;
    }

    public void setLoadFromDate(Date loadFromDate) {
        this.loadFromDate = loadFromDate;
    }

    public Date getLoadToDate() {
        return loadToDate;
    }

    public void setLoadToDate(Date loadToDate) {
        this.loadToDate = loadToDate;
    }

}
