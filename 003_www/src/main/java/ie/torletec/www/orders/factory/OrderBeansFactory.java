package ie.torletec.www.orders.factory;

import ie.torletec.www.assignsignaturecapturejobs.beans.OrderBean;
import ie.torletec.www.assignsignaturecapturejobs.facade.OrderBeanFacade;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Stateless;

@Stateless
public class OrderBeansFactory {

  private List<OrderBean> orderBeans = new ArrayList();
  @EJB
  private OrderBeanFacade orderBeanFacade;

  /**
   * When allStatus is true, orders in any status are fetched; otherwise the facade is called with
   * the extra argument OrderBeanFacade.ACTIVE.
   */
  public List<OrderBean> getOrderBeans(Date fromDate, Date toDate, boolean allStatus) {
    orderBeans = new ArrayList();

      if(allStatus) {
        return orderBeanFacade.getOrders(fromDate, toDate);
      } else {
        return orderBeanFacade.getOrders(fromDate, toDate, OrderBeanFacade.ACTIVE);
      }

  }
}
