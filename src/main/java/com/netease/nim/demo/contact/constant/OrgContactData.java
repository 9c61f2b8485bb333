/*
 * Supplies hard-coded organisation data for the contact screens. getDepartments rebuilds three
 * departments, each with its own list of members, and getUsers rebuilds a flat list of 28 users
 * from member01 to member28. Both methods clear and refill a shared static list and return that
 * same list object, so a caller keeping an earlier result sees it emptied and refilled on the next
 * call. Department and User are plain holders whose public fields are set through their
 * constructors.
 */
package com.netease.nim.demo.contact.constant;

import java.util.ArrayList;

public class OrgContactData {

    /**
     * Shared result of getDepartments. Calling the method twice still leaves three entries, not
     * six, because the list is cleared before it is filled.
     */
    public static ArrayList<Department> departments = new ArrayList<>();
    /**
     * Shared result of getUsers. The local variable of the same name in getDepartments shadows
     * this field, so building departments never changes it.
     */
    public static ArrayList<User> users = new ArrayList<>();
    public static ArrayList<Department> getDepartments(){
        departments.clear();
        // Each department gets a newly created list because Department keeps the list reference it
        // is given. Reusing one list would give every department the same members.
        ArrayList<User> users = new ArrayList<>();
        users.add(new User("member07","成员07",""));

        Department department = new Department("1","中心领导",users);
        departments.add(department);

        users = new ArrayList<>();
        users.add(new User("member22","成员22",""));
        department = new Department("2","需求分析部",users);
        departments.add(department);


        users = new ArrayList<>();
        users.add(new User("member01","成员01",""));
        users.add(new User("member02","成员02",""));
        users.add(new User("member03","成员03",""));
        users.add(new User("member04","成员04",""));
        users.add(new User("member05","成员05",""));
        users.add(new User("member06","成员06",""));
        users.add(new User("member08","成员08",""));
        users.add(new User("member10","成员10",""));
        users.add(new User("member11","成员11",""));
        users.add(new User("member12","成员12",""));
        users.add(new User("member13","成员13",""));
        users.add(new User("member14","成员14",""));
        users.add(new User("member15","成员15",""));
        users.add(new User("member16","成员16",""));
        users.add(new User("member17","成员17",""));
        users.add(new User("member18","成员18",""));
        users.add(new User("member19","成员19",""));
        users.add(new User("member20","成员20",""));
        users.add(new User("member21","成员21",""));
        users.add(new User("member23","成员23",""));
        users.add(new User("member25","成员25",""));
        users.add(new User("member26","成员26",""));
        users.add(new User("member27","成员27",""));
        users.add(new User("member28","成员28",""));

        // Department 3 holds 24 accounts. member09 and member24 belong to no department, while
        // getUsers includes them.
        department = new Department("3","研发部",users);
        departments.add(department);

        return departments;
    }


    /**
     * Refills the shared users list in numeric order, member01 through member28, and returns that
     * same list object.
     */
    public static ArrayList<User> getUsers(){
        users.clear();

        users.add(new User("member01","成员01",""));
        users.add(new User("member02","成员02",""));
        users.add(new User("member03","成员03",""));
        users.add(new User("member04","成员04",""));
        users.add(new User("member05","成员05",""));
        users.add(new User("member06","成员06",""));
        users.add(new User("member07","成员07",""));
        users.add(new User("member08","成员08",""));
        users.add(new User("member09","成员09",""));
        users.add(new User("member10","成员10",""));
        users.add(new User("member11","成员11",""));
        users.add(new User("member12","成员12",""));
        users.add(new User("member13","成员13",""));
        users.add(new User("member14","成员14",""));
        users.add(new User("member15","成员15",""));
        users.add(new User("member16","成员16",""));
        users.add(new User("member17","成员17",""));
        users.add(new User("member18","成员18",""));
        users.add(new User("member19","成员19",""));
        users.add(new User("member20","成员20",""));
        users.add(new User("member21","成员21",""));
        users.add(new User("member22","成员22",""));
        users.add(new User("member23","成员23",""));
        users.add(new User("member24","成员24",""));
        users.add(new User("member25","成员25",""));
        users.add(new User("member26","成员26",""));
        users.add(new User("member27","成员27",""));
        users.add(new User("member28","成员28",""));
        return users;
    }

    public static class Department{
        /**
         * Stores the given list by reference, so later changes to that list also show up in the
         * department.
         */
        public Department(String id,String name,ArrayList<User> users){
            this.id = id;
            this.name = name;
            this.users = users;
        }
        public String id;
        public String name;
        public ArrayList<User> users;
    }
    /**
     * Plain value holder whose three public fields can be reassigned after construction.
     */
    public static class User{
        public User(String account,String name,String avatar){
            this.account = account;
            this.name = name;
            this.avatar = avatar;
        }
        public String account;
        public String name;
        public String avatar;
    }
}
