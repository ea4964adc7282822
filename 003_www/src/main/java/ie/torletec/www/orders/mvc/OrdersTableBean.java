package ie.torletec.www.orders.mvc;

import ie.torletec.www.assignsignaturecapturejobs.beans.OrderBean;

import java.util.ArrayList;
import java.util.List;

import org.primefaces.component.datatable.DataTable;

/**
 * Holds the rows shown in the orders table and the separate filtered subset; the order report
 * prints only the filtered subset.
 */
public class OrdersTableBean {

    private List<OrderBean> orderBeans = new ArrayList<>();
    /**
     * Null until Load or a column filter sets it: the data table shows this list in place of
     * orderBeans whenever it is not null, and the report prints it.
     */
    private List<OrderBean> orderBeansFiltered;
    private DataTable orderBeansDataTable;

    public OrdersTableBean() {

    }

    public List<OrderBean> getOrderBeans() {
        return orderBeans;
    }

    public void setOrderBeans(List<OrderBean> orderBeans) {
        this.orderBeans = orderBeans;
    }

    public List<OrderBean> getOrderBeansFiltered() {
        return orderBeansFiltered;
    }

    public void setOrderBeansFiltered(List<OrderBean> orderBeansFiltered) {
        this.orderBeansFiltered = orderBeansFiltered;
    }

    public DataTable getOrderBeansDataTable() {
        return orderBeansDataTable;
    }

    public void setOrderBeansDataTable(DataTable orderBeansDataTable) {
        this.orderBeansDataTable = orderBeansDataTable;
    }

}
