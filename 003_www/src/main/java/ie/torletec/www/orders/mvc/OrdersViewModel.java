package ie.torletec.www.orders.mvc;

import ie.torletec.www.assignsignaturecapturejobs.beans.OrderBean;
import ie.torletec.www.orders.ejbs.GenerateOrderReport;
import ie.torletec.www.orders.factory.OrderBeansFactory;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Stateless;

import net.sf.jasperreports.engine.JRException;

@Stateless
public class OrdersViewModel {

    /**
     * One table bean per model instance; load swaps its full list but never touches the filtered
     * list.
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
     * Only the full list is replaced; the filtered list keeps whatever it held before this call.
     */
    public void load(Date fromDate, Date toDate, boolean allStatusTypes) {
        List<OrderBean> orderBeans = orderBeansFactory.getOrderBeans(fromDate, toDate, allStatusTypes);
        ordersTableBean.setOrderBeans(orderBeans);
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
