package ie.torletec.www.orders.mvc;

import ie.torletec.www.assignsignaturecapturejobs.beans.OrderBean;
import ie.torletec.www.orders.ejbs.GenerateOrderReport;
import ie.torletec.www.orders.factory.OrderBeansFactory;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Stateful;

import net.sf.jasperreports.engine.JRException;

@Stateful(passivationCapable = false)
public class OrdersViewModel {

    /**
     * One table bean per model instance, and one (stateful) model instance per view; load sets its
     * full list and, until the table is filtered, its filtered list.
     */
    private OrdersTableBean ordersTableBean = new OrdersTableBean();
    @EJB
    private OrderBeansFactory orderBeansFactory;

    private GenerateOrderReport generateOrderReport = new GenerateOrderReport();

    public OrdersViewModel() {

    }

    public OrdersTableBean getOrdersTableBean() {
        return ordersTableBean;
    }

    /**
     * Both lists get the new rows, so the table and the report have them until the table is
     * filtered.
     */
    public void load(Date fromDate, Date toDate, boolean allStatusTypes) {
        List<OrderBean> orderBeans = orderBeansFactory.getOrderBeans(fromDate, toDate, allStatusTypes);
        ordersTableBean.setOrderBeans(orderBeans);
        ordersTableBean.setOrderBeansFiltered(orderBeans);
        System.out.println("fromDate : " + fromDate
                + " toDate : " + toDate
                + " allStatusTypes : " + allStatusTypes);
    }

    public void printOrderReport(Date loadFromDate, Date loadToDate, boolean allStatusTypes) throws IOException, JRException {
        // The report gets the filtered rows, not the loaded ones; the dates and flag are passed
        // along with them.
        generateOrderReport.printOrderReport(getOrdersTableBean().getOrderBeansFiltered(), loadFromDate, loadToDate, allStatusTypes);
    }

}
