-- The program's database (PostgreSQL): the tables its SQL names, with the columns it uses.

create table settings (
  name varchar(100) primary key,
  value varchar(1000)
);

create table agents (
  id serial primary key,
  name varchar(100) not null,
  card varchar(50),
  status int not null default 1
);

-- SMS (servletSms): the messages posted by the SMS gateway, handed out once by RequestSmsServlet
create table sms_messages (
  id int primary key,
  phone_number varchar(50) not null,
  message varchar(1000) not null,
  released boolean not null default false
);

-- Screens (issue 11): the user-action log (UserLogReport) and the festive events (FestiveTabel1/2/3)
create table user_log (
  id serial primary key,
  id_agent int not null references agents(id),
  data timestamp not null default now(),
  operatie varchar(1000) not null
);

create table festive_events (
  id serial primary key,
  name varchar(200) not null,
  data date
);

create table festive_servings (
  id serial primary key,
  id_event int not null references festive_events(id) on delete cascade,
  name varchar(100) not null
);

create table festive_products (
  id serial primary key,
  id_event int not null references festive_events(id) on delete cascade,
  produs varchar(200) not null,
  cant_normala numeric(12,3) not null default 0,
  pret_inreg numeric(12,2) not null default 0,
  pret_nou numeric(12,2) not null default 0,
  cant_consumata numeric(12,3) not null default 0
);

-- the normed quantity of a product in a serving
create table festive_quantities (
  id_product int not null references festive_products(id) on delete cascade,
  id_serving int not null references festive_servings(id) on delete cascade,
  cantitate numeric(12,3) not null,
  primary key (id_product, id_serving)
);

-- Restaurant core and stocks (RestLogic, StockLogic, SectieRegistry, the product import, the stock export).
-- The sections (sectii) are the categories, the product categories are their subcategories, as ProductBarcodeDao
-- reads them; a product is sold out of the stock items produse_finite links it to.
create table categories (
  id serial primary key,
  label varchar(100) not null,
  status int not null default 1
);

create table subcategories (
  id serial primary key,
  label varchar(100) not null,
  id_category int not null references categories(id),
  cod_departament varchar(10),
  id_tva int
);

create table products (
  id serial primary key,
  label varchar(200) not null,
  short_label varchar(50),
  sectie_label varchar(100),
  cod_bare varchar(50),
  status int not null default 1,
  id_subcategory int not null references subcategories(id)
);

create table products_barcodes (
  id_product int not null references products(id),
  barcode varchar(50) not null
);

create table stocks (
  id serial primary key,
  label varchar(200) not null,
  quantity numeric(14,3) not null default 0,
  sell_price numeric(12,2),
  id_unit int
);

create table produse_finite (
  id_product int not null references products(id),
  id_stock int not null references stocks(id)
);

create table locations (
  id serial primary key,
  label varchar(100) not null,
  status int not null default 1
);

create table sales (
  id serial primary key,
  id_product int not null references products(id),
  quantity numeric(14,3) not null,
  price numeric(12,2) not null,
  sale_date timestamp not null default now()
);
